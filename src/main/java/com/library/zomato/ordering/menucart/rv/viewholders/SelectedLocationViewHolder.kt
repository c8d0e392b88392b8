package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The menu's delivery location row (SelectedLocationRenderer binds it): a location glyph, the
 * "prefix title" line, a subtitle and a disclaimer, a change icon on the right and an optional
 * action button. The row and the change icon ask [listener] to change the location; the action
 * button runs the row's secondary action.
 */
class SelectedLocationViewHolder(
    itemView: View,
    val listener: SelectedLocationListener
) : RecyclerView.ViewHolder(itemView) {

    interface SelectedLocationListener {
        fun onLocationChangeClicked()
        fun onLocationActionClicked()
    }

    /** The same listener, under the name the click handlers use. */
    val interaction: SelectedLocationListener
        get() = listener

    val title: TextView = itemView.findViewById(R.id.title)

    /** The view whose text size and typeface the title prefix span measures against: the title. */
    val titleSpanTarget: TextView
        get() = title

    val iconText: ZIconFontTextView = itemView.findViewById(R.id.location_icon)
    val primaryAction: ZIconFontTextView = itemView.findViewById(R.id.right_icon)
    val background: View = itemView.findViewById(R.id.root_container)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitle)
    val disclaimerText: TextView = itemView.findViewById(R.id.disclaimer)
    val actionBackground: View = itemView.findViewById(R.id.button_container)
    val secondaryButton: ZButton = itemView.findViewById(R.id.action_button)
}
