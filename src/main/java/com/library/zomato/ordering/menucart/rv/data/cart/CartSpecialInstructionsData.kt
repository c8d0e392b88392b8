package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The cart row holding the user's cooking/special instruction for the restaurant. */
class CartSpecialInstructionsData(
    specialInstruction: String? = null
) : UniversalRvData {

    var specialInstruction: String? = specialInstruction
        private set

    /** Shows the instruction the user just typed. */
    fun setSpecialIntruction(text: String?) {
        specialInstruction = text
    }
}
