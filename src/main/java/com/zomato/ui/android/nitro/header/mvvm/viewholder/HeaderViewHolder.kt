/*
 * Fills a header row from a HeaderRvData, hiding the subtitle and separator when they have nothing
 * to show.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData

/** Shows a [HeaderRvData] in the item_header_layout row. */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Any of these views may be absent from the layout; each use is null-safe.
     */
    private val title: TextView? = itemView.findViewById(R.id.title)
    private val subtitle: TextView? = itemView.findViewById(R.id.subtitle)
    private val separator: View? = itemView.findViewById(R.id.separator)

    fun bind(data: HeaderRvData?) {
        title?.text = data?.title
        subtitle?.text = data?.subtitle
        // Null data or an empty subtitle sets GONE, so no blank line takes space.
        subtitle?.visibility = if (data?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        separator?.visibility = if (data?.showSeparator == true) View.VISIBLE else View.GONE
    }
}
