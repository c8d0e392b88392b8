package com.library.zomato.ordering.newpromos.view.viewrender

import android.view.ViewGroup
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Renders the promos list's voucher rows ([PromoVHData]); a tap applies the promo through [interaction]. */
class PromoViewRenderer(
    private val interaction: PromoInteraction?
) : UniversalViewRenderer<PromoVHData, PromoViewHolder>(PromoVHData::class.java) {

    /** What the promos page does with a tapped promo (applies it). */
    interface PromoInteraction {
        fun onPromoClicked(data: PromoVHData)
    }

    override fun createViewHolder(parent: ViewGroup): PromoViewHolder {
        val row = ImageTextRowView(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return PromoViewHolder(row, interaction)
    }

    override fun bindView(item: PromoVHData, holder: PromoViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(item)
        holder.row.setOnClickListener(ClickActionDispatcher(holder, 3, item))
        holder.row.buttonView.setOnClickListener(ClickActionDispatcher(holder, 3, item))
    }

    /** A promo row was tapped outside its holder (e.g. from a sheet): the promo is applied. */
    fun onPromoClicked(data: PromoVHData?) {
        data ?: return
        if (data.showLoader == true) return
        interaction?.onPromoClicked(data)
    }
}
