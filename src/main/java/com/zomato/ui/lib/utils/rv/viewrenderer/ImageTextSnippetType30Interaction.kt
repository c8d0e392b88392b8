package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30

/** Told when a type 30 image-text snippet is tapped. */
interface ImageTextSnippetType30Interaction {
    fun onImageTextType30Click(data: ImageTextSnippetDataType30?)
}
