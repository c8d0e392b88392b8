package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.button.ButtonData

/** Receives clicks on the first, second and third buttons of a dialog. */
interface ButtonInteractionListener {
    fun onFirstButtonClicked(buttonData: ButtonData)
    fun onSecondButtonClicked(buttonData: ButtonData)
    fun onThirdButtonClicked(buttonData: ButtonData)
}
