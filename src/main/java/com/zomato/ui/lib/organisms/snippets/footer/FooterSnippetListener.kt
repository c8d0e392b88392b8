package com.zomato.ui.lib.organisms.snippets.footer

/** Told when a footer snippet is tapped. */
interface FooterSnippetListener {
    /** [data] is the footer's data, or null when it was tapped before any was bound. */
    fun onFooterSnippetClicked(data: FooterSnippetType2Data?)
}
