package com.library.zomato.ordering.data.dine

/** How the pay cart shows that it is refreshing. */
@Suppress("EnumEntryName")
enum class ZomatoPayLoaderType {
    full_page
}
