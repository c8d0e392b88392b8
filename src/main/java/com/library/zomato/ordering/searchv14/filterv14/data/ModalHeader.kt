package com.library.zomato.ordering.searchv14.filterv14.data

import java.io.Serializable

/** The header the server sends for a filter modal; kept with the filter state. */
class ModalHeader : Serializable
