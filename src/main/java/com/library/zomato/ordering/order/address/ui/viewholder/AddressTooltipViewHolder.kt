package com.library.zomato.ordering.order.address.ui.viewholder

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * One saved address of the address book (item_user_address): its title and subtitle, the share
 * and options icons, the address's button (its tap runs the button's action), the divider, and the tooltip pointer ([tooltipView] with its [arrowView])
 * that points at the info row under the address.
 */
class AddressTooltipViewHolder(itemView: View) : AddressViewHolder(itemView, ItemViewModel()) {

    val titleView: ZTextView = itemView.findViewById(R.id.address_title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.address_subtitle)
    val shareView: ZIconFontTextView = itemView.findViewById(R.id.address_share)
    val optionsView: ZIconFontTextView = itemView.findViewById(R.id.address_options)
    val tooltipView: View = itemView.findViewById(R.id.address_tooltip)
    val arrowView: View = itemView.findViewById(R.id.address_tooltip_arrow)
    val separatorView: View = itemView.findViewById(R.id.address_separator)
    val buttonView: com.zomato.ui.atomiclib.atom.ZButton = itemView.findViewById(R.id.address_button)

    /** The address the row shows; null until bound. */
    var addressItem: UserAddressItem? = null
        private set

    fun bind(item: UserAddressItem) {
        addressItem = item
        itemViewModel.setButtonData(item.address.button)
        buttonView.setButtonData(item.address.button)
        val address = item.address
        titleView.text = address.displayTitle ?: address.location
        subtitleView.text = address.displaySubtitle
        subtitleView.visibility = if (address.displaySubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        optionsView.visibility = if (item.showOptions) View.VISIBLE else View.GONE
        separatorView.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
        tooltipView.visibility = if (item.hasInfoItem && item.showTooltip) View.VISIBLE else View.GONE
    }
}
