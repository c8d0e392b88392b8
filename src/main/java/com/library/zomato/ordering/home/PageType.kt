package com.library.zomato.ordering.home

/**
 * Home sub-tab page types that a home list treats specially. An entry's name is the sub-tab page
 * type string the list is created with.
 */
enum class PageType {
    PAGE_GROCERY
}
