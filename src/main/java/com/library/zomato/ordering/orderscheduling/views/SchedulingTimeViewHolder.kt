/*
 * Binds one time-selector row: setData applies the item's text data to the title, attaches the
 * shared click listener to the whole row, and runs the item's animation on the title when it has
 * one.
 */
package com.library.zomato.ordering.orderscheduling.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeSelectorData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class SchedulingTimeViewHolder(
    itemView: View,
    private val clickListener: View.OnClickListener? = null,
) : RecyclerView.ViewHolder(itemView), DataBindable<SchedulingTimeSelectorData> {

    private val titleView = itemView.findViewById<ZTextView>(R.id.title)

    /**
     * A null item passes null text data to the defaults helper; the click listener is still set
     * and the animation is skipped.
     */
    override fun setData(item: SchedulingTimeSelectorData?) {
        val data = item as SchedulingTimeSelectorData?
        ViewUtils.applyZTextDataDefaults(titleView, data?.textData)
        itemView.setOnClickListener(clickListener)
        data?.animation?.invoke(titleView)
    }
}
