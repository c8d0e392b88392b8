package com.application.zomato.newRestaurant.interactions

/**
 * Receives the new state of a boolean toggle.
 */
interface ToggleStateListener {
    /**
     * To pass changed toggle value
     */
    fun onToggled(value: Boolean)
}
