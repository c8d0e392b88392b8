package com.library.zomato.ordering.utils

/** The screen whose load failed; its name is sent with failure and retry events. */
enum class SCREEN_FAILURE_TYPE {
    TABBED_HOME_SCREEN_FAILURE,
    HOME_SEARCH_SCREEN_FAILURE,
    MAKE_ORDER_SCREEN_FAILURE,
    ORP_SCREEN_FAILURE,
    LOGIN_FAILURE_SCREEN_FAILURE,
    EVENTS_SCREEN_FAILURE,
    COLLECTION_V2_SCREEN_FAILURE,
    BADGES_SCREEN_FAILURE,
    AWARDS_SCREEN_FAILURE
}
