/*
 * Handles taps on a type 5 snippet view: action 0 forwards the click action, any other value
 * expands the snippet.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.view.View

class CrystalSnippetType5ClickListener(private val owner: CrystalSnippetType5View, private val action : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> owner.interaction?.onClickAction(owner.snippetData?.clickAction)
            else -> {
                // The flag is set before refresh so the redraw sees the expanded state.
                owner.snippetData?.isExpanded = true
                owner.refresh()
                owner.interaction?.onSnippetExpanded(owner.snippetData , true)
            }
        }
    }
}
