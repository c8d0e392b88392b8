package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33

/** A banner row of the location search list. */
class ImageTextSnippetDataType33ItemData(
    val snippetData: ImageTextSnippetDataType33? = null
) : LocationSearchRvData() {
    override fun getType(): Int = IMAGE_TEXT_SNIPPET_TYPE_33
}
