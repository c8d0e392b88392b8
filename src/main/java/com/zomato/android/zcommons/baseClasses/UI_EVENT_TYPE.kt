package com.zomato.android.zcommons.baseClasses

/** A lifecycle event of a screen. */
enum class UI_EVENT_TYPE {
    ATTACHED, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED, DETACHED
}
