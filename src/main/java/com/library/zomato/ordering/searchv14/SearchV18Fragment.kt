package com.library.zomato.ordering.searchv14

/**
 * The search results page of pageType "v18" ([SearchV14Fragment.create] picks it). It shows the
 * page as the v14 fragment does; the v18 look comes from the page's own data.
 */
class SearchV18Fragment : SearchV14Fragment()
