/*
 * Supplies a RecyclerView renderer for AccordionSnippetDataType8 items. It builds each row as an
 * AccordionSnippetType8View that is given the renderer's optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRendererViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

// spanCount is accepted but not forwarded; the base renderer keeps its default.
class AccordionSnippetType8Renderer(
    val interactionListener: AccordionSnippetType8View.InteractionListener? = null,
    spanCount: Int = 1
) : BaseViewRenderer<AccordionSnippetDataType8>(AccordionSnippetDataType8::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every view this renderer creates receives the same listener instance, which may be null.
        val view = AccordionSnippetType8View(parent.context, interactionListener = interactionListener)
        // The new view is passed as both constructor arguments of the holder.
        return BaseRendererViewHolder(view, view)
    }
}
