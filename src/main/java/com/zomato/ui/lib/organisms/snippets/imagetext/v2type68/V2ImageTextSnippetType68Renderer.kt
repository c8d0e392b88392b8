/*
 * Lets a universal list show V2ImageTextSnippetType68Data items, matched by their class, as plain
 * image-text rows. createViewHolder builds one bare row per holder. bindView refills that row from
 * the item's top right container every time the item is bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Renders [V2ImageTextSnippetType68Data] items as rows; a click on one goes to [listener]. */
class V2ImageTextSnippetType68Renderer(
    val listener: Listener? = null
) : UniversalViewRenderer<V2ImageTextSnippetType68Data, RecyclerView.ViewHolder>(V2ImageTextSnippetType68Data::class.java) {

    /** Told when an item is clicked. */
    interface Listener {
        fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageTextRowView(parent.context)) {}

    override fun bindView(item: V2ImageTextSnippetType68Data, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        // The base binding always runs. A holder whose view is not an ImageTextRowView is then
        // left unchanged.
        val row = holder?.itemView as? ImageTextRowView ?: return
        // No image is passed. A missing top right container leaves both the title and the subtitle
        // null.
        row.bindRow(null, item.topRightContainer?.titleData, item.topRightContainer?.subtitleData)
        // The click listener is replaced on every bind, so a recycled row reports the item it now
        // shows.
        row.setOnClickListener { listener?.v2ImageTextSnippetType68Clicked(item) }
    }
}
