/*
 * Holds the network layer's context and falls back to ResourceHelper.context while none is set.
 * appContext and applicationContext both read this one property.
 */
package com.zomato.commons.network

import android.content.Context
import com.zomato.commons.helpers.ResourceHelper

/**
 * The application context that the network layer uses (connectivity checks, headers).
 */
object NetworkAppContext {

    private var contextRef: Context? = null

    @JvmStatic
    var context: Context?
        get() = contextRef ?: ResourceHelper.context
        set(value) {
            // Stores the application context when there is one. Setting null brings back the
            // fallback.
            contextRef = value?.applicationContext ?: value
        }

    @JvmStatic
    val appContext: Context?
        get() = context

    @JvmStatic
    val applicationContext: Context?
        get() = context
}
