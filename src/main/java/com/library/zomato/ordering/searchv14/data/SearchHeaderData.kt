package com.library.zomato.ordering.searchv14.data

import java.io.Serializable

/** The header a home list sends up to the page hosting it, to be shown above the list. */
class SearchHeaderData : Serializable
