/*
 * Contract for objects that hold a StatusBarConfig and apply it, plus a static helper that sets
 * the light preset.
 */
package com.zomato.ui.android.baseClasses

interface StatusBarHandler {

    fun setStatusBarConfig(statusBarConfig: StatusBarConfig)
    fun applyStatusBar()
    class StatusBarUtils {
        companion object {
            @JvmStatic
            fun setLightStatusBarConfig(statusBarHandler: StatusBarHandler) {
                statusBarHandler.setStatusBarConfig(StatusBarConfig.lightConfig)
            }
        }
    }
}
