package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The additional-info row of a menu item (its calorie line and the like): the text
 * ([R.id.text]) in one line until the row is tapped, with a chevron ([R.id.icon]) that shows the
 * state. [uniqueId] tells the listener which block this is (null for the one under the header).
 */
class MenuAdditionalInfoVH(itemView: View, val listener: AdditionalInfoListener?) :
    RecyclerView.ViewHolder(itemView) {

    /** Hears the row being expanded or collapsed, and its first showing. */
    interface AdditionalInfoListener {
        fun onToggle(uniqueId: String?, isExpanded: Boolean)
        fun onViewed(uniqueId: String?, isExpanded: Boolean)
    }

    val infoText: ZTextView = itemView.findViewById(R.id.text)
    val toggleIcon: ZIconFontTextView? = itemView.findViewById(R.id.icon)

    var uniqueId: String? = null
    var isExpanded: Boolean = false
        private set

    fun bind(data: AdditionalInfoData?, uniqueId: String?, expanded: Boolean) {
        this.uniqueId = uniqueId
        infoText.text = data?.calorificText?.text
        setExpanded(expanded)
        itemView.setOnClickListener {
            setExpanded(!isExpanded)
            listener?.onToggle(this.uniqueId, isExpanded)
        }
        listener?.onViewed(uniqueId, isExpanded)
    }

    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        infoText.maxLines = if (expanded) Int.MAX_VALUE else 1
        toggleIcon?.setText(if (expanded) R.string.icon_font_chevron_up else R.string.icon_font_chevron_down)
    }
}
