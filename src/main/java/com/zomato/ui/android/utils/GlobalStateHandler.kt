package com.zomato.ui.android.utils

import com.zomato.android.zcommons.baseClasses.ActivityResultData

/**
 * Process-wide flags that screens set for each other: a result that arrived while the menu was
 * not ready to take it, and state changes (location, login gateway) that make a screen reload.
 */
object GlobalStateHandler {

    /** Whether a pending activity result may be replayed to the menu. */
    @JvmField
    var isEnabled: Boolean = true

    @JvmField
    var hasPendingActivityResult: Boolean = false

    /** Set once the pending result has been replayed, so it acts only once. */
    @JvmField
    var isHandled: Boolean = false

    @JvmStatic
    var pendingActivityResult: ActivityResultData? = null
        set(value) {
            field = value
            hasPendingActivityResult = value != null
            isHandled = false
        }

    /** The data waiting to be replayed, if any. */
    @JvmStatic
    val pendingData: Any?
        get() = pendingActivityResult

    @JvmField
    var isLocationUpdated: Boolean = false

    @JvmField
    var gatewayTabbedHomeEnabled: Boolean = true

    /** True once something a screen depends on (such as the location) changed since it loaded. */
    @JvmStatic
    val isStateChanged: Boolean
        get() = isLocationUpdated
}
