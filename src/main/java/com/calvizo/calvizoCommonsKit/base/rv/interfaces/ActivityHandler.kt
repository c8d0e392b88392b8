package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import androidx.fragment.app.FragmentActivity

/**
 * Something that needs the screen's activity while the screen is started, and drops it when the
 * screen is destroyed.
 */
interface ActivityHandler {
    fun initActivity(activity: FragmentActivity)

    fun clearActivity()
}
