package com.library.zomato.ordering.data

/** The tabs of the home screen; [id] is the tab id the server and click actions use. */
enum class TabEnum(val id: String) {
    TAB_TYPE_HOME("home"),
    TAB_TYPE_SEARCH("search"),
    TAB_TYPE_GOOUT("goout"),
    TAB_TYPE_ORDER_FAVORITE("order_favorite"),
    TAB_TYPE_MEMBERSHIP("membership"),
    TAB_TYPE_PROFILE("profile"),
    TAB_TYPE_VIDEOS("videos"),
    TAB_TYPE_LEADERBOARD("leaderboard"),
    TAB_TYPE_ZOMATO_MONEY("zomato_money"),
    TAB_TYPE_ZPL("zpl"),
    TAB_TYPE_CALVIZO("calvizo"),
    TAB_TYPE_INVALID("invalid")
}
