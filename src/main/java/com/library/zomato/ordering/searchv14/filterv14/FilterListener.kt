package com.library.zomato.ordering.searchv14.filterv14

/**
 * A screen that applies filters picked on the filter sheets. The common base of the filter
 * listeners (the menu's adds how a filter is applied); it declares nothing itself.
 */
interface FilterListener
