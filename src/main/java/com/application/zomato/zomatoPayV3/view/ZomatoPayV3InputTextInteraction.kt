package com.application.zomato.zomatoPayV3.view

import com.application.zomato.zomatoPayV3.ZomatoPayV3View
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4

/**
 * The bill amount field of the pay cart: the typed amount goes with the cart's next reads and its
 * payment (under "amount"), and paying is offered only while an amount is typed.
 */
class ZomatoPayV3InputTextInteraction(private val view: ZomatoPayV3View) : ZInputTextType4.Interaction {

    override fun onInputTextChanged(text: String?, data: InputTextDataType4?) {
        view.setExtraParams(hashMapOf(KEY_AMOUNT to text.orEmpty()))
        view.setSubmitEnabled(!text.isNullOrBlank())
    }

    companion object {
        const val KEY_AMOUNT = "amount"
    }
}
