package com.zomato.android.zcommons.baseClasses

import androidx.fragment.app.Fragment

/**
 * An activity showing one page fragment at a time; a back press goes first to that fragment when it is a
 * [BackPressHandler].
 */
interface ZWatchNavigationActivity {
    fun getCurrentFragment(): Fragment?

    fun isBackHandled(): Boolean = (getCurrentFragment() as? BackPressHandler)?.handleBackPress() == true
}
