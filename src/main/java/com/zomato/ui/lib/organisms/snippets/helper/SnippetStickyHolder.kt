package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.lib.snippets.SnippetResponseData

/** Snippet data that can stick to the top of the list, showing [stickyViewData] while stuck. */
interface SnippetStickyHolder {
    val shouldStickOnTop: Boolean?
    val stickyViewData: SnippetResponseData?
}
