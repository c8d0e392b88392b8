package com.library.zomato.ordering.order.address.ui.items

import com.library.zomato.ordering.data.UserAddress
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * One saved address in the list. [showSeparator] draws the divider below the row (off when info
 * rows follow, which end with their own separator row); [showOptions] shows the edit/delete menu.
 */
class UserAddressItem(
    val address: UserAddress,
    val showSeparator: Boolean,
    val showOptions: Boolean,
    /** Extra options (ButtonData) listed after edit and delete in the address menu. */
    val menuOptions: List<Any?>? = null
) : CustomRecyclerViewData() {

    /** True when at least one info (tooltip) row follows this address. */
    var hasInfoItem: Boolean = false

    /** Whether the address row points at the info tooltip below it; cleared once the tooltip is placed. */
    var showTooltip: Boolean = true

    init {
        type = UserAddressItemTypes.TYPE_ADDRESS
    }
}
