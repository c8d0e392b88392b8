package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/** A view holder told when its view is attached to and detached from the window. */
interface AttachDetachListener {
    fun onAttachToWindow()
    fun onDetachFromWindow()
}
