package com.library.zomato.ordering.home

/** The load-more row of the search and gift card lists is the home list's one. */
typealias SearchLoadMoreRenderer = HomeLoadMoreViewRenderer
