package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.OnActionCallback

/** Places the masked call of [action] (see [performMaskCall]); [listener] hears the request. */
fun handleMaskCallAction(activity: Activity?, action: MaskCallAction?, listener: ApiCallActionListener?) {
    val callback = listener?.let { it as? OnActionCallback ?: object : OnActionCallback, ApiCallActionListener by it {} }
    performMaskCall(activity, action, callback)
}

/** Opens the dialer with [number] (see [dialNumber]). */
fun initiateCall(activity: Activity?, number: String) = dialNumber(activity, number)
