package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.CartTabularInfoData

/** Renders [CartTabularInfoData] rows; a tap goes to the cart. */
class CartTabularInfoRenderer(
    private val interaction: Interaction? = null
) :
    UniversalViewRenderer<CartTabularInfoData, PlainSnippetViewHolder>(CartTabularInfoData::class.java) {

    /** Hears taps on a row; the cart passes one to be told. */
    interface Interaction {
        fun onCartTabularInfoClicked(data: CartTabularInfoData)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: CartTabularInfoData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(title = item.title, subtitle = item.subtitle, buttonData = item.button, onClick = { interaction?.onCartTabularInfoClicked(item) })
    }
}
