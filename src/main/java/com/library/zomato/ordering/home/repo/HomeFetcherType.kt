package com.library.zomato.ordering.home.repo

/** Where the home list gets its data. */
enum class HomeFetcherType {
    HOME_API
}
