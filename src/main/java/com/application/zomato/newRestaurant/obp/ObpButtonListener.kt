/*
 * Callback for a button action, given the button's data and a list of items.
 */
package com.application.zomato.newRestaurant.obp

import com.zomato.ui.atomiclib.data.button.ButtonData

interface ObpButtonListener {
    fun onButtonAction(buttonData : ButtonData , items : List<*>)
}
