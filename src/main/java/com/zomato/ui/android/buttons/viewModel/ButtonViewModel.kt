package com.zomato.ui.android.buttons.viewModel

import com.zomato.ui.atomiclib.data.button.ButtonData2
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/** The model of a list row holding one button: the button's data, and its taps sent to [interaction]. */
class ButtonViewModel(private val interaction: ButtonInteraction?) : ViewModel() {

    /** Hears taps on the row's button. */
    interface ButtonInteraction {
        fun onActionButtonClicked(item: ButtonData2)
    }

    var item: ButtonData2? = null
        private set

    fun setItem(item: ButtonData2?) {
        this.item = item
        notifyChange()
    }

    fun onButtonClicked() {
        item?.let { interaction?.onActionButtonClicked(it) }
    }
}
