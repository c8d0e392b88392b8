package com.zomato.android.zcommons.baseClasses

/** Hears the back press of its host; answers true when it consumed it. */
interface BackPressListener {
    fun onBackPressed(): Boolean
}
