package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.lib.data.button.ToggleButtonData

/** Told when the user flips a toggle button of a snippet; [sourceId] names the snippet it sits on. */
interface SnippetInteraction {
    fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
}
