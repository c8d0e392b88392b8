package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.button.ButtonData

/** Receives clicks on the positive, negative and neutral buttons of a popup dialog. */
interface PopupDialogButtonListener {
    fun onPositiveButtonClicked(data: ButtonData?)
    fun onNegativeButtonClicked(data: ButtonData?)
    fun onNeutralButtonClicked(data: ButtonData?)
}
