package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11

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

    /**
     * Moves the top-right toggle of [snippetData] to [isSelected] and shows it on [lottie]: turning
     * on plays the card's animation, turning off shows it at its start.
     */
    @JvmStatic
    fun updateTopRightLottie(snippetData: V2RestaurantCardDataType11, lottie: ZLottieAnimationView?, isSelected: Boolean) {
        snippetData.topRightToggleButton?.isSelected = isSelected
        lottie ?: return
        if (snippetData.topRightAnimationData == null) {
            lottie.visibility = View.GONE
            return
        }
        lottie.visibility = View.VISIBLE
        if (isSelected) {
            lottie.playAnimation()
        } else {
            lottie.cancelAnimation()
            lottie.progress = 0f
        }
    }
}
