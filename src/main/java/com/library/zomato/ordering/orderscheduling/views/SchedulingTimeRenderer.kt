/*
 * Plugs SchedulingTimeSelectorData items into a recycler list: createViewHolder inflates the time
 * selector layout and hands the renderer's click listener to each SchedulingTimeViewHolder.
 * bindView lets the base class bind the item first.
 */
package com.library.zomato.ordering.orderscheduling.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeSelectorData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HolderBindingViewRenderer

class SchedulingTimeRenderer(
    val clickListener: View.OnClickListener? = null,
) : HolderBindingViewRenderer<SchedulingTimeSelectorData, SchedulingTimeViewHolder>(
    SchedulingTimeSelectorData::class.java
) {
    override fun bindView(item: SchedulingTimeSelectorData, holder: SchedulingTimeViewHolder?) {
        super.bindView(item, holder)
        // Each holder bound here is kept out of the recycled pool, so its view is not reused for
        // another item.
        holder?.setIsRecyclable(false)
    }

    override fun createViewHolder(parent: ViewGroup): SchedulingTimeViewHolder {
        return SchedulingTimeViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_order_scheduling_time_selector,
            parent,
            false), clickListener)
    }
}
