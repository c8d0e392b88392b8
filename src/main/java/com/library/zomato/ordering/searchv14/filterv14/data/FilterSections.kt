package com.library.zomato.ordering.searchv14.filterv14.data

import java.io.Serializable

/** A section of a sectioned filter list; kept with the filter container. */
class FilterSections : Serializable
