/*
 * Declares one callback for telling a listener that a position changed.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

interface SnippetInteractionListener {
    fun onPositionChanged(position: Int)
}
