package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/** Binds toggle buttons (vote, bookmark, follow...) of snippets and flips them on click. */
object SnippetHelper {

    /**
     * Shows [toggleButtonData] on [button] in its current state. When an [interaction] is given,
     * a click flips the state, redraws the button and reports the toggle to it.
     */
    fun setupToggleButton(button: ZButton, toggleButtonData: ToggleButtonData?, interaction: SnippetInteraction? = null) {
        if (toggleButtonData == null) {
            button.visibility = android.view.View.GONE
            return
        }
        button.visibility = android.view.View.VISIBLE
        updateToggleButtonState(button, toggleButtonData.isSelected, toggleButtonData.toggleType ?: "", toggleButtonData)
        if (interaction != null) {
            button.setOnClickListener {
                handleToggle(toggleButtonData, interaction, toggleButtonData.uniqueId)
                updateToggleButtonState(button, toggleButtonData.isSelected, toggleButtonData.toggleType ?: "", toggleButtonData)
            }
        }
    }

    /** Shows the selected or unselected state of a toggle on [button]. */
    fun updateToggleButtonState(button: ZButton, isSelected: Boolean, toggleType: String, toggleButtonData: ToggleButtonData? = null) {
        button.isSelected = isSelected
        val state = if (isSelected) toggleButtonData?.selectedState else toggleButtonData?.unselectedState
        state?.title?.text?.let { button.text = it }
        button.contentDescription = toggleType
    }

    /** Flips [toggleButtonData] and reports it to [interaction] under [uniqueId]. */
    fun handleToggle(toggleButtonData: ToggleButtonData, interaction: SnippetInteraction?, uniqueId: String?) {
        toggleButtonData.isSelected = !toggleButtonData.isSelected
        interaction?.onToggleInteracted(toggleButtonData, uniqueId ?: "")
    }
}
