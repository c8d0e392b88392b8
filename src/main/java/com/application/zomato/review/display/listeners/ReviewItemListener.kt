/*
 * Callbacks for picking an item by its title or dismissing the choice.
 */
package com.application.zomato.review.display.listeners

interface ReviewItemListener {
    fun onItemSelected(title: String)
    fun onDismissed()
}
