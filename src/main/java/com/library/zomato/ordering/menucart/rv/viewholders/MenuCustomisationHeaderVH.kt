package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Header row of the menu customisation sheet: the item's name ([R.id.title]), its description
 * ([R.id.subtitle]), shown in two lines until "read more" is tapped, and its bookmark button
 * ([R.id.bookmark_icon]). Taps go to [listener] with the row's adapter position.
 */
class MenuCustomisationHeaderVH(itemView: View, val listener: SocialButtonListener) :
    RecyclerView.ViewHolder(itemView) {

    /** What the sheet does on the header's buttons. */
    interface SocialButtonListener {
        fun onShareClicked(data: com.library.zomato.ordering.data.social.SocialButtonData?)
        fun onReadMoreClicked(position: Int)
        fun onFavouriteToggled(position: Int, data: com.library.zomato.ordering.data.social.SocialButtonData?)
        fun onInfoExpanded(isExpanded: Boolean)
        fun onLoginClicked()

        /** The header itself was tapped; [data] is the row as now bound. */
        fun onHeaderClicked(data: MenuCustomisationHeaderData?) {}

        /** A button that needs a signed-in user was tapped while signed out. */
        fun onLoginRequired() = onLoginClicked()

        /** Same as [onLoginRequired], for the compact header's bookmark button. */
        fun requestLogin() = onLoginClicked()
    }

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val bookmarkButton: ZIconFontTextView? = itemView.findViewById(R.id.bookmark_icon)

    private var data: MenuCustomisationHeaderData? = null

    /** The row as now bound; null before the first bind. */
    fun getCurrentData(): MenuCustomisationHeaderData? = data

    fun bind(item: MenuCustomisationHeaderData) {
        data = item
        titleView.text = item.title
        subtitleView.text = item.subtitle1
        subtitleView.visibility = if (item.subtitle1.isNullOrBlank()) View.GONE else View.VISIBLE
        // A truncated description shows two lines; tapping it expands it for good.
        subtitleView.maxLines = if (item.isTruncate) 2 else Int.MAX_VALUE
        subtitleView.setOnClickListener {
            if (data?.isTruncate == true) {
                subtitleView.maxLines = Int.MAX_VALUE
                listener.onReadMoreClicked(bindingAdapterPosition)
            }
            listener.onHeaderClicked(getCurrentData())
        }
        bookmarkButton?.apply {
            visibility = if (item.favButton != null) View.VISIBLE else View.GONE
            isSelected = item.state == ToggleState.STATE_MARKED
            setOnClickListener { listener.onFavouriteToggled(bindingAdapterPosition, data?.favButton) }
        }
    }
}
