/*
 * Copies a row's snippet data into its type-33 snippet view each time the holder binds a row. Any
 * other data type fails the cast.
 */
package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.data.ImageTextSnippetDataType33ItemData
import com.zomato.ui.atomiclib.utils.rv.ItemBinder
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33

class ImageTextSnippetBinder(val snippet: ZImageTextSnippetType33) :
    ItemBinder {
    override fun setItem(value: Any?) {
        val item = value as ImageTextSnippetDataType33ItemData
        snippet.setData(item.snippetData)
    }
}
