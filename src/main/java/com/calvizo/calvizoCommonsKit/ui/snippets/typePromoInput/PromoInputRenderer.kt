/*
 * Creates the list holder for PromoInputData items by building a PromoInputView that sends apply
 * actions to the listener given at construction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class PromoInputRenderer @JvmOverloads constructor(
    val interaction: PromoInputView.PromoInputListener,
    viewType: Int = 1
) : TypedViewRenderer<PromoInputData>(PromoInputData::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every view this renderer creates shares the same listener instance, so all promo rows
        // report to one receiver.
        val promoInputView = PromoInputView(parent.context, interaction = interaction)
        return TypedViewHolder<PromoInputView>(promoInputView, promoInputView)
    }
}
