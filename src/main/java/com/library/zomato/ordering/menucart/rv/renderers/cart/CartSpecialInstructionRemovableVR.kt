package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** The cooking instruction the user left for the cart ([CartSpecialInstructionsData]), as a row; a tap goes to [interaction]. */
class CartSpecialInstructionRemovableVR(private val interaction: Interaction? = null) :
    UniversalViewRenderer<CartSpecialInstructionsData, BaseRowViewHolder>(CartSpecialInstructionsData::class.java) {

    /** Hears taps on the row; the cart opens its instructions sheet. */
    interface Interaction {
        fun onSpecialInstructionsClicked()
    }

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: CartSpecialInstructionsData, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        holder?.bindRow(TextData(item.specialInstruction))
        holder?.itemView?.setOnClickListener { interaction?.onSpecialInstructionsClicked() }
    }
}
