package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Shows the opt-in toggle of a snippet (the vote / remind-me style button) in its current state.
 */
object OptInViewModel {

    /** Shows [toggleButton] on [button] as selected or not; the button is hidden without a toggle. */
    @JvmStatic
    fun setupToggleButton(button: ZButton, toggleButton: ToggleButtonData?) {
        if (toggleButton == null) {
            button.visibility = View.GONE
            return
        }
        SnippetHelper.updateToggleButtonState(button, toggleButton.isSelected, toggleButton.toggleType ?: "", toggleButton)
        button.visibility = View.VISIBLE
    }
}
