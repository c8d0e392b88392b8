package com.zomato.android.zcommons.baseinterface

/** A page that handles the back press itself (instead of the default dismissal). */
interface BackPressHandler {
    fun handleBackPress()
}
