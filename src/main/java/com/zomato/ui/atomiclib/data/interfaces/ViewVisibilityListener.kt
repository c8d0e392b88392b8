package com.zomato.ui.atomiclib.data.interfaces

/** Hears a view being shown, resumed, hidden or dismissed. */
interface ViewVisibilityListener {
    fun onShown()
    fun onShownWithAnimation(animate: Boolean)
    fun onResumed()
    fun onHidden()
    fun onDismissed()
}
