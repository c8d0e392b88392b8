/*
 * Maps simple snippet data onto the shared plain snippet holder: the holder is made from the
 * parent, and binding passes only the image, title and subtitle.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.SimpleSnippetData

/** Renders [SimpleSnippetData] rows as a plain image, title and subtitle. */
class SimpleSnippetVR :
    UniversalViewRenderer<SimpleSnippetData, PlainSnippetViewHolder>(SimpleSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: SimpleSnippetData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        // Named arguments pick just these three fields, and a null holder skips the bind.
        holder?.bind(image = item.image, title = item.title, subtitle = item.subtitle)
    }
}
