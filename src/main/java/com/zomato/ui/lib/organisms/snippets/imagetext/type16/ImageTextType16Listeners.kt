package com.zomato.ui.lib.organisms.snippets.imagetext.type16


/** Listeners of the type 16 image-text snippet. */
interface ImageTextType16Listeners {
    /** Told when the snippet is clicked. */
    interface ClickListener {
        fun onImageTextType16Click(item: ImageTextSnippetDataType16)
    }
}
