package com.zomato.ui.lib.organisms.snippets.imagetext.v2type62


/** Callbacks of the v2 type 62 image-text snippet ([V2ImageTextType62View]). */
object ImageTextV2Type62 {
    /** Told when the button of the snippet is clicked. */
    interface Interaction {
        fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?)
    }
}
