package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.nitro.menu.MenuButton

/**
 * Click listener for the menu button's own views; `type` 3 (the overlay behind the snippets rail)
 * closes the mini cart as a user tap.
 */
class MenuButtonClickListener(private val button: MenuButton, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            3 -> button.collapse(true)
        }
    }
}
