/*
 * Plugs the tip row into the universal list: it creates holders from the tip layout, each sharing
 * the renderer's interaction, and binds tip data to them.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders the tip row of the tip cart; [interaction] hears its picks and resets. */
class CartTipRenderer(
    private val interaction: CartTipInteraction?
) : UniversalViewRenderer<CartTipSnippetData, CartTipSnippetViewHolder>(CartTipSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartTipSnippetViewHolder =
        CartTipSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_cart_tip_snippet, parent, false),
            interaction
        )

    override fun bindView(data: CartTipSnippetData, holder: CartTipSnippetViewHolder?) {
        super.bindView(data, holder)
        // Binding is skipped when no holder is passed; otherwise the holder refills its views from
        // the data.
        holder?.bindData(data)
    }
}
