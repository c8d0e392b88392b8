package com.zomato.android.zcommons.baseinterface

/** Hears the back press of its host. */
interface BackPressListener {
    fun onBackPressed()
}
