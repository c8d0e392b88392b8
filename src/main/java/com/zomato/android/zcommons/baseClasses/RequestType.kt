package com.zomato.android.zcommons.baseClasses

/** Why a page's data is being fetched. */
enum class RequestType {
    NORMAL, INITIAL, FIRST_PAGE, LOAD_MORE, PAGINATION, PULL_TO_REFRESH, TAB_REFRESH, FILTERS, LOADER
}
