/*
 * Turns a click on a toggle button into a call to SnippetHelper.handleToggle, passing the button's
 * data, its uniqueId and the interaction held by ImageTextInteractions.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import android.view.View

import com.zomato.ui.atomiclib.utils.DebouncedClickListener
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

class ToggleButtonClickListener(
    private val toggleButtonData: ToggleButtonData,
    private val interactions: ImageTextInteractions
) : DebouncedClickListener() {
    override fun onClick(v: View) {
        // The safe cast passes null when the interaction is not a SnippetInteraction.
        SnippetHelper.handleToggle(
            toggleButtonData,
            interactions.interaction as? SnippetInteraction,
            uniqueId = toggleButtonData.uniqueId
        )
    }
}
