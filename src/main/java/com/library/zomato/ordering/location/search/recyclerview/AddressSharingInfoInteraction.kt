/*
 * Tracks and handles the address-sharing info snippet shown in the location search list. Each
 * impression adds one to a stored impression counter and then tells the adapter's listener. A
 * top-right tap removes the row and adds one to a stored dismiss counter, but only when the icon's
 * click action type is "dismiss". Plain clicks and cross-button clicks do nothing. The view holder
 * is kept so the row's current position can be read when the tap happens.
 */
package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.data.ImageTextSnippetDataType33ItemData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.utils.rv.ItemViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction

class AddressSharingInfoInteraction(
    val adapter: LocationSearchAdapter,
    val viewHolder: ItemViewHolder<ImageTextSnippetDataType33ItemData, ImageTextSnippetBinder>
) : ImageTextSnippetType33Interaction {
    override fun onImageTextSnippetType33Clicked(imageTextSnippetDataType33: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33CrossButtonClicked(imageTextSnippetDataType33: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        // Reads the stored count, with 0 when nothing is stored, and writes back one more, so the
        // first impression stores 1 and the fourth stores 4.
        val newCount = SharedPrefsHelper.getInt("address_sharing_info_impression_count", 0).plus(1)
        SharedPrefsHelper.putInt(newCount, "address_sharing_info_impression_count")
        adapter.interaction?.onSharingInfoImpression()
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(imageTextSnippetDataType33: ImageTextSnippetDataType33) {
        val isDismissClick = imageTextSnippetDataType33.topRightIcon?.clickAction?.actionType == "dismiss"

        if (isDismissClick) {
            // The position is read at tap time, because earlier removals can shift this row. A
            // negative position means the holder is not tied to a row, so nothing is removed, but
            // the listener and the counter still run.
            val pos = viewHolder.adapterPosition.toInt().takeIf { it >= 0 }
            pos?.let {
                // The item leaves items before notifyItemRemoved, so the adapter's count already
                // matches when the RecyclerView is told.
                adapter.items.removeAt(pos)
                adapter.notifyItemRemoved(pos)
            }
            adapter.interaction?.onDismissSuggestion()
            SharedPrefsHelper.putInt(SharedPrefsHelper.getInt("address_sharing_info_user_dismiss_count", 0).plus(1), "address_sharing_info_user_dismiss_count")
        }
    }
}
