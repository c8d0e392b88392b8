/*
 * Renders a delivery menu header row. createViewHolder inflates delivery_menu_header into a
 * DeliveryMenuHeaderViewHolder that carries the given listener. bindView fills three fixed slots,
 * item1, item2 and item3, from the first three entries of deliveryMenuHeaderItems. The
 * UniversalViewRenderer base is keyed to DeliveryMenuHeaderData and drives both calls, so one
 * listener is shared by every holder this renderer creates.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.SnippetInflater
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.DeliveryMenuHeaderViewHolder
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class DeliveryMenuHeaderRenderer(
    public val headerInteraction: DeliveryMenuHeaderViewHolder.DeliveryMenuHeaderListener
) : UniversalViewRenderer<DeliveryMenuHeaderData, DeliveryMenuHeaderViewHolder>(
    DeliveryMenuHeaderData::class.java
) {
    /**
     * The view is inflated with attach set to false because the RecyclerView attaches item views
     * itself.
     */
    override fun createViewHolder(parent: ViewGroup): DeliveryMenuHeaderViewHolder {
        return DeliveryMenuHeaderViewHolder(
            SnippetInflater.inflate(
                parent,
                "parent",
                R.layout.delivery_menu_header,
                parent,
                false
            ), headerInteraction
        )
    }

    override fun bindView(data: DeliveryMenuHeaderData, holder: DeliveryMenuHeaderViewHolder?) {
        val deliveryMenuHeaderData = data
        super.bindView(deliveryMenuHeaderData, holder)
        (holder as DeliveryMenuHeaderViewHolder?)?.let { headerHolder ->
            val itemData1 = ListUtils.getOrNull(0, deliveryMenuHeaderData.deliveryMenuHeaderItems) as DeliveryMenuHeaderItemData?
            headerHolder.bindHeaderItem(itemData1, headerHolder.itemView.findViewById(R.id.item1))
            val itemData2 = ListUtils.getOrNull(1, deliveryMenuHeaderData.deliveryMenuHeaderItems) as DeliveryMenuHeaderItemData?
            headerHolder.bindHeaderItem(itemData2, headerHolder.itemView.findViewById(R.id.item2))
            val itemData3 = ListUtils.getOrNull(2, deliveryMenuHeaderData.deliveryMenuHeaderItems) as DeliveryMenuHeaderItemData?
            headerHolder.bindHeaderItem(itemData3, headerHolder.itemView.findViewById(R.id.item3))
        }
    }
}
