package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/**
 * Binds a snippet's toggle button (bookmark, like...) that may play a lottie when it gets
 * selected. The button shows the toggle's current state; a tap flips it, redraws it and reports
 * the toggle to the snippet interaction.
 */
object ToggleButtonHelper {

    /**
     * Shows [toggleButtonData] on [prevIconButton] inside [containers] (hidden when there is no
     * toggle). Taps flip the toggle and report it to [interaction] under [snippetId]; [data] is the
     * snippet the toggle belongs to.
     */
    @JvmStatic
    fun bindToggleButton(
        prevIconButton: ZButton?,
        toggleButtonData: ToggleButtonData?,
        interaction: SnippetInteraction?,
        snippetId: String,
        lottieAnimationView: ZLottieAnimationView?,
        containers: View?,
        data: Any?
    ) {
        val button = prevIconButton ?: return
        if (toggleButtonData == null) {
            containers?.visibility = View.GONE
            button.setOnClickListener(null)
            return
        }
        containers?.visibility = View.VISIBLE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.visibility = View.GONE
        SnippetHelper.updateToggleButtonState(button, toggleButtonData.isSelected, toggleButtonData.toggleType ?: "", toggleButtonData)
        button.setOnClickListener {
            if (toggleButtonData.isActionDisabled == 1) return@setOnClickListener
            SnippetHelper.handleToggle(toggleButtonData, interaction, snippetId)
            updateToggleButton(button, toggleButtonData.isSelected, toggleButtonData.toggleType ?: "", lottieAnimationView, data, toggleButtonData)
        }
    }

    /**
     * Redraws [currentSelectedButton] as selected or not. Becoming selected plays
     * [lottieAnimationView] over the button once; becoming unselected stops it.
     */
    @JvmStatic
    fun updateToggleButton(
        currentSelectedButton: ZButton?,
        isSelected: Boolean,
        toggleType: String,
        lottieAnimationView: ZLottieAnimationView?,
        snippetData: Any?,
        toggleButtonData: ToggleButtonData? = null
    ) {
        val button = currentSelectedButton ?: return
        SnippetHelper.updateToggleButtonState(button, isSelected, toggleType, toggleButtonData)
        val lottie = lottieAnimationView ?: return
        if (isSelected && lottie.composition != null) {
            lottie.visibility = View.VISIBLE
            lottie.progress = 0f
            lottie.playAnimation()
        } else {
            lottie.cancelAnimation()
            lottie.visibility = View.GONE
        }
    }
}
