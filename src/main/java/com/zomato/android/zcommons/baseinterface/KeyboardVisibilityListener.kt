package com.zomato.android.zcommons.baseinterface

/** Hears the soft keyboard open and close over an activity; see [BaseCommonsActivity.setKeyboardVisibilityListener]. */
interface KeyboardVisibilityListener {
    fun onKeyboardShown()
    fun onKeyboardHidden()
}
