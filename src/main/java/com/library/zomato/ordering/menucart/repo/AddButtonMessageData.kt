package com.library.zomato.ordering.menucart.repo

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Text of the customisation sheet's add button (e.g. "Add item ₹250" or "Update"); with
 * [buttonData] it is drawn in the price style with the button's icons.
 */
data class AddButtonMessageData(
    val text: CharSequence? = null,
    val buttonData: ButtonData? = null
) {
    val message: CharSequence?
        get() = text
}
