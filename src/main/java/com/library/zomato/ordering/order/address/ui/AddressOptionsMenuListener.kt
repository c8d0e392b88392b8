package com.library.zomato.ordering.order.address.ui

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.application.zomato.R
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.ZomatoLocationConverter
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The options menu of a saved address in the address book: edit opens the address on the map for
 * editing (the book reloads when it comes back), delete removes it (the activity drops the row once
 * the server confirms), and the item's extra options (ids 0..n-1) run their click actions.
 */
class AddressOptionsMenuListener(
    private val activity: UserAddressesActivity,
    private val address: UserAddress,
    private val item: UserAddressItem
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        when (menuItem.itemId) {
            R.id.action_edit -> {
                LocationFacade.helpers.getInstance().startSearchForResult(
                    activity,
                    LocationSearchActivityStarterConfig(
                        mapConfig = MapConfig(ZomatoLocationConverter.fromUserAddress(address), false),
                        locationSearchSource = LocationSearchSource.ADDRESS_BOOK,
                        isAddressFlow = true
                    ),
                    activity.editAddressRequestCode
                )
            }
            R.id.action_delete -> {
                activity.findViewById<View>(R.id.progress_container)?.visibility = View.VISIBLE
                ApiListenerRegistry.deleteUserAddress(address.id, LocationSearchSource.ADDRESS_BOOK.source)
            }
            else -> {
                val option = item.menuOptions?.getOrNull(menuItem.itemId) as? ButtonData ?: return false
                option.clickAction?.let { UiKitProviderHolder.provider?.handleClickAction(activity, it) }
            }
        }
        return true
    }
}
