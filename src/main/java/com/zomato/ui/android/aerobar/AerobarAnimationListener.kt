/*
 * Callbacks for an aerobar's expand, collapse and offset changes during movement.
 */
package com.zomato.ui.android.aerobar

interface AerobarAnimationListener {
    fun onExpand()
    fun onCollapse()
    fun onSlide(slideOffset: Float)
    fun onScroll(scrollOffset: Float)
    fun onDrag(dragOffset: Float)
}
