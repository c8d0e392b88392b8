package com.application.zomato.newRestaurant.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout
import com.zomato.ui.lib.data.action.DeeplinkActionData

/**
 * The views of one event card of the restaurant page: title, date, subtitle, image and the tags
 * with their container. [eventInteraction] hears taps on the card; null makes them do nothing.
 */
class ResEventItemVH(
    itemView: View,
    val eventInteraction: EventItemInteraction?
) : RecyclerView.ViewHolder(itemView) {

    /** Hears taps on event cards. */
    interface EventItemInteraction {
        fun openDeeplink(deeplink: String)

        /** The card of [item] was tapped; by default its deeplink, if it has one, is opened. */
        fun onEventItemClick(item: RestaurantEventItemRendererData, viewHolder: ResEventItemVH) {
            val url = (item.restaurantEventItemData?.clickAction?.actionData as? DeeplinkActionData)?.url
            if (!url.isNullOrEmpty()) openDeeplink(url)
        }
    }

    /** The card's interaction, under the name the click dispatcher reads. */
    val interaction: EventItemInteraction?
        get() = eventInteraction

    val title: TextView = itemView.findViewById(R.id.event_title)
    val date: TextView = itemView.findViewById(R.id.event_date)
    val subtitle: TextView = itemView.findViewById(R.id.event_subtitle)
    val image: ImageView = itemView.findViewById(R.id.event_image)
    val tagContainer: View = itemView.findViewById(R.id.event_tag_container)
    val tagsView: ClickableTagsLayout = itemView.findViewById(R.id.event_tags)
}
