package com.daldelia.analyticsnotifier.eventlist.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter

/**
 * The analytics events kept on the device, one row each (its key: number, name and time). A tap
 * on a row opens the event's detail page.
 */
class EventListAdapter(val events: List<String>) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    /** One event's row; [adapter] is the list it belongs to. */
    class EventViewHolder(val textView: TextView, val adapter: EventListAdapter) : RecyclerView.ViewHolder(textView) {
        init {
            textView.setOnClickListener(ClickRouter(this, 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return EventViewHolder(text, this)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.textView.text = events[position]
    }

    override fun getItemCount(): Int = events.size
}
