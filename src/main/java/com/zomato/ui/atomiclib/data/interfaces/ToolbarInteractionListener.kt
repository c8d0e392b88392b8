package com.zomato.ui.atomiclib.data.interfaces

/** Hears a collapsing toolbar: the page position changed, or the app bar expanded/collapsed. */
interface ToolbarInteractionListener {
    fun onPositionChanged(position: Int)
    fun onAppBarStateChanged()
}
