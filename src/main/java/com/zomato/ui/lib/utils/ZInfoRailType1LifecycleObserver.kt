package com.zomato.ui.lib.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the lifecycle of the page that shows type-1 info rails, so the rails' auto-scrolling
 * runs only while that page is resumed ([isPageResumed]).
 */
object ZInfoRailType1LifecycleObserver : DefaultLifecycleObserver {

    @Volatile
    var isPageResumed: Boolean = false
        private set

    override fun onResume(owner: LifecycleOwner) {
        isPageResumed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        isPageResumed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isPageResumed = false
    }
}
