/*
 * Callbacks a snippet view uses to report a tap on the whole card and to hand off a toggle press.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import com.zomato.ui.lib.data.button.ToggleButtonData

interface V2ImageTextSnippetInteraction {
    fun onDataUpdated(snippetData: V2ImageTextSnippetDataType39?)

          fun onToggleClicked(
        toggleData: ToggleButtonData?,
        onResult: ((Boolean) -> Unit)?,
    )
}
