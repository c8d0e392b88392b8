/*
 * Passes a debounced right-button tap, with the snippet's current data, to its interaction, and
 * does nothing if either is null.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedClickListener

class ToggleVoteSnippetRightListener(private val snippet: ToggleVoteSnippet) : DebouncedClickListener() {
  override fun onDebouncedClick(view: View) {
    snippet.data?.let { snippet.interaction?.onToggleVoteSnippetRightButtonClicked(it) }
  }
}
