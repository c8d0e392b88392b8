/*
 * Binds one restaurant event entry into a ResEventItemVH inflated from res_item_events_layout.
 * createViewHolder hands the renderer's eventInteraction to each new holder. bindView then sizes
 * the row with margins from the item's layoutConfigData, routes the row click back through the
 * holder's interaction, and fills the title, date, optional subtitle, optional image and optional
 * tag list. Each optional part sets its visibility both ways, so a recycled holder keeps nothing
 * from an earlier item.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.application.zomato.newRestaurant.viewholders.ResEventItemVH
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.zimageloader.ZImageLoader

class RestaurantEventItemViewRenderer(
    val eventInteraction: ResEventItemVH.EventItemInteraction?
) : UniversalViewRenderer<RestaurantEventItemRendererData, ResEventItemVH>(RestaurantEventItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ResEventItemVH {
        // attachToRoot is false so the RecyclerView attaches the view itself; parent supplies the
        // context and the layout params used during inflation.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_item_events_layout, parent, false)
        return ResEventItemVH(view, eventInteraction)
    }

    override fun bindView(item: RestaurantEventItemRendererData, holder: ResEventItemVH?) {
        super.bindView(item, holder)
        // The layout params are rebuilt on every bind: full width, height wrapping content, and
        // each margin read as a dimension resource id from layoutConfigData and converted to
        // pixels by ResourceHelper.
        holder?.let { vh ->
            vh.itemView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.bottomMargin = ResourceHelper.getDimensionPixelOffset(item.layoutConfigData.marginBottom)
                it.topMargin = ResourceHelper.getDimensionPixelOffset(item.layoutConfigData.marginTop)
                it.leftMargin = ResourceHelper.getDimensionPixelOffset(item.layoutConfigData.marginStart)
                it.rightMargin = ResourceHelper.getDimensionPixelOffset(item.layoutConfigData.marginEnd)
            }
            // The listener captures this bind's item, so a rebind replaces it; it goes through the
            // holder's eventInteraction, which createViewHolder set from the renderer.
            vh.itemView.setOnClickListener { vh.eventInteraction?.onEventItemClick(item, vh) }
            item.restaurantEventItemData?.let { ritem ->
                vh.title.applyZTextDataDefaults(
                    ZTextData.create(24, ritem.title, textColorAttr = android.R.attr.textColorPrimary)
                )
                vh.date.applyZTextDataDefaults(
                    ZTextData.create(12, ritem.date, textColorRes = R.color.sushi_indigo_300)
                )
                // Only a null subtitle hides the view; an empty but non-null subtitle still shows
                // it.
                if (ritem.subtitle != null) {
                    vh.subtitle.visibility = View.VISIBLE
                    vh.subtitle.applyZTextDataDefaults(
                        ZTextData.create(24, ritem.subtitle, textColorAttr = android.R.attr.textColorPrimary)
                    )
                } else vh.subtitle.visibility = View.GONE

                // A null image or a null url hides the image; any other url, even an empty one, is
                // passed to ZImageLoader.
                if (ritem.image?.url == null) vh.image.visibility = View.GONE
                else {
                    vh.image.visibility = View.VISIBLE
                    ZImageLoader.loadImage(ritem.image?.url, vh.image)
                }
                // Null and empty tag lists both hide the whole tag container, not just the tags
                // view.
                ritem.tags.let { tagList ->
                    if (tagList.isNullOrEmpty()) {
                        vh.tagContainer.visibility = View.GONE
                    } else {
                        vh.tagContainer.visibility = View.VISIBLE
                        vh.tagsView.setTags(tagList)
                    }
                }

            }
        }
    }

}
