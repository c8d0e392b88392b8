package com.application.zomato.feedingindia.cartPage.domain

import androidx.lifecycle.Observer

/**
 * The behaviour is fixed by eventType at construction. Type 4 (the audio input sheet's recording
 * state with its duration) only casts the value; observing it keeps the LiveData active.
 */
class CartStateObserver(private val eventType: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            else -> {
                value as Pair<*, *>?
            }
        }
    }
}
