package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CarIconTextSectionData

/**
 * A cart section of an icon with text ([CarIconTextSectionData]); a tap on a section that has a
 * click action goes to [listener].
 */
class CarIconTextSectionVH(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onSectionClicked(data: CarIconTextSectionData?)
    }

    /** The section last bound, or null before the first bind. */
    var sectionData: CarIconTextSectionData? = null
        private set

    private val title: TextView? = itemView.findViewById(R.id.title)

    fun bind(data: CarIconTextSectionData) {
        sectionData = data
        title?.text = data.textData?.text
        title?.visibility = if (data.textData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    init {
        itemView.setOnClickListener {
            // Only sections with a click action reach the listener.
            if (sectionData?.clickAction != null) listener?.onSectionClicked(sectionData)
        }
    }
}
