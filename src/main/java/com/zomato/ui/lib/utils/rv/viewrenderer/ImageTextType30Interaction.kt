package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30

/** Told when a type 30 image-text row is clicked. */
interface ImageTextType30Interaction {
    fun onImageTextType30Clicked(data: ImageTextSnippetDataType30?)
}
