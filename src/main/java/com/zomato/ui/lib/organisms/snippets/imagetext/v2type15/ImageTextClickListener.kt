package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

/** Told when the main, bottom or right action of a v2 type 15 image-text snippet is clicked. */
interface ImageTextClickListener {
    fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?)
    fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?)
    fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?)
}
