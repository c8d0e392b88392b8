package com.library.zomato.ordering.dine.suborderCart.domain

/**
 * What the suborder cart's view model asks of its screen.
 */
interface DineSuborderCartViewInteraction {
    /**
     * On-screen height, in pixels, spanned from the row at adapter position [p1] to the row at
     * [p2] (the top of the first to the bottom of the second), for sizing the action animation.
     */
    fun getVisibleDistance(p1: Int, p2: Int): Int
}
