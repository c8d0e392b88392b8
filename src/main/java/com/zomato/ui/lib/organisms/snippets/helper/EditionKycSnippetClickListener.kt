package com.zomato.ui.lib.organisms.snippets.helper

/** Snippet data whose bottom spacing is worked out once by the list and then kept on the data. */
interface EditionKycSnippetClickListener {
    var bottomSpacing: Int
    var isBottomPaddingInit: Boolean
}
