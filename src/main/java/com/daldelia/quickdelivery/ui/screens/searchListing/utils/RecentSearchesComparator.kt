package com.daldelia.quickdelivery.ui.screens.searchListing.utils

import com.daldelia.quickdelivery.ui.screens.searchListing.models.RecentSearches

/** Orders recent searches newest first; searches without a time come last. */
class RecentSearchesComparator<T : RecentSearches> : Comparator<T> {

    override fun compare(first: T, second: T): Int =
        compareValues(second.timestamp ?: Long.MIN_VALUE, first.timestamp ?: Long.MIN_VALUE)
}
