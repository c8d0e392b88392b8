package com.application.zomato.appconfig

/** Versions of the order history page; v1 is the default when the config names none. */
enum class HistoryPagType {
    v1
}
