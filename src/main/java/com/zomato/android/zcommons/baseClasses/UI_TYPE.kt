package com.zomato.android.zcommons.baseClasses

/** The kind of screen a lifecycle event comes from. */
enum class UI_TYPE {
    ACTIVITY, FRAGMENT
}
