package com.zomato.ui.android.internal.listeners

/** Something that carries a [Callback] to run when its work is done. */
interface CallbackListener {
    val callback: Callback?

    fun interface Callback {
        fun onCallback()
    }
}
