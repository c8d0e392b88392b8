/*
 * Adds coupon cards to a universal recycler adapter. Each holder is built in code with the shared
 * interaction, and each bind runs the base bind and then gives the card to the holder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders coupon cards; taps reach [interaction]. */
class PromoCardVR(private val interaction: PromoCardVH.PromoCardInteraction? = null) :
    UniversalViewRenderer<PromoCardData, PromoCardVH>(PromoCardData::class.java) {

    override fun createViewHolder(parent: ViewGroup): PromoCardVH = PromoCardVH(parent, interaction)

    override fun bindView(item: PromoCardData, holder: PromoCardVH?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
