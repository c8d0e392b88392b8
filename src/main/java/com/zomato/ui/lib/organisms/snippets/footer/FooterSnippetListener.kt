package com.zomato.ui.lib.organisms.snippets.footer

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a footer snippet is tapped. */
interface FooterSnippetListener {
    /** [data] is the footer's data, or null when it was tapped before any was bound. */
    fun onFooterSnippetClicked(data: FooterSnippetType2Data?)

    /** A footer tap handed over as the footer's click action alone. */
    fun onFooterType3Clicked(data: ActionItemData?) {}
}
