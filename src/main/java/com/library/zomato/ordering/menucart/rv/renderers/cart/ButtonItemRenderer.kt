/*
 * Shows a single button in the shared plain-row layout. The row is bound with no title, subtitle
 * or image, and no tap listener is attached here.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A lone button in the cart list ([Data.button]); what it does is set by whoever handles its taps. */
class ButtonItemRenderer : UniversalViewRenderer<ButtonItemRenderer.Data, BaseRowViewHolder>(Data::class.java) {

    data class Data(val button: ButtonData?) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: Data, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        // Only the button argument carries data; the title, subtitle and image arguments are
        // passed as null.
        holder?.bindRow(null, null, null, item.button)
    }
}
