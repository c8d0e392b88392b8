/*
 * Renders ZV3ImageTextSnippetDataType25 items in a RecyclerView through the shared snippet
 * renderer base. createViewHolder builds each snippet view with the optional listener as its
 * interaction handler and sizes it through setLayoutSizeFromResource, using an items-per-screen
 * dimension and viewWidth. rebindView first lets the base class rebind, then applies each
 * selection payload straight to the bound view without a full rebind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.atomiclib.utils.setLayoutSizeFromResource

class ImageTextV3Type25Renderer(
    private val listener: V3Type25Listener? = null,
    viewType: Int = 2
) :
    SnippetViewRenderer<ZV3ImageTextSnippetDataType25, SnippetViewHolder<ZV3ImageTextSnippetView>>(
        ZV3ImageTextSnippetDataType25::class.java,
        viewType
    ) {

    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<ZV3ImageTextSnippetView> {
        val context = parent.context
        val viewToInflate = ZV3ImageTextSnippetView(context, interaction = listener)
        setLayoutSizeFromResource(
            viewToInflate,
            R.dimen.items_per_screen_v3_image_text_snippet_type_25,
            viewWidth
        )
        // The same view is passed as both the holder's item view and its bound view, so rebindView
        // can reach it through itemView.
        return SnippetViewHolder<ZV3ImageTextSnippetView>(
            viewToInflate,
            viewToInflate
        )
    }

    override fun rebindView(
        item: ZV3ImageTextSnippetDataType25,
        holder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        // The base rebind runs first, so the selection update below is applied after whatever the
        // base class does with these payloads.
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            // A select payload only updates the selection state of the bound view.
            if (payload is SelectSnippetPayload) {
                val viewToInflate: View? = holder?.itemView
                // If holder is null or its itemView is some other view, the payload is skipped
                // with no error.
                if (viewToInflate is ZV3ImageTextSnippetView) {
                    viewToInflate.updateSelectedState(payload.isSelected)
                }
            }
        }
    }
}
