/*
 * Builds the list view holder for V3ImageTextSnippetDataType11 items. Every new view gets the same
 * interaction, and the same view is passed as both arguments to BaseViewHolder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type11

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V3ImageTextSnippetViewRenderer(private val interaction: V3ImageTextSnippetView.Interaction) :
    BaseViewRenderer<V3ImageTextSnippetDataType11>(V3ImageTextSnippetDataType11::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V3ImageTextSnippetView(context = parent.context, interaction = interaction)
        return BaseViewHolder(view, view)
    }
}
