/*
 * Plugs TitleSubtitleButtonData rows into the universal list. The view holder's own factory builds
 * each holder with this renderer's interaction, and each bind hands the item to that holder.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.ViewGroup
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.application.zomato.newRestaurant.viewholders.TitleSubtitleButtonViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** The restaurant page's title-subtitle-button rows; their button taps go to [interaction]. */
class TitleSubtitleButtonVR(private val interaction: TitleSubtitleButtonViewHolder.Interaction) :
    UniversalViewRenderer<TitleSubtitleButtonData, TitleSubtitleButtonViewHolder>(TitleSubtitleButtonData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleSubtitleButtonViewHolder =
        TitleSubtitleButtonViewHolder.create(parent, interaction)

    override fun bindView(item: TitleSubtitleButtonData, holder: TitleSubtitleButtonViewHolder?) {
        super.bindView(item, holder)
        // The holder does the drawing; super.bindView runs first so the base renderer's own
        // handling comes before it.
        holder?.bind(item)
    }
}
