/*
 * Handles taps on the favourite toggle of a customisation header. For a logged-in user it flips
 * the header's state between marked and unmarked, shows the new state through the fragment's
 * bookmark view, tells the social listener the header's position and fav button, and refreshes
 * that header in the adapter. Otherwise it only asks the listener for a login.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCustomisationClickListener
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.ui.android.utils.DeviceUtils

class FavToggleCallback(
    val fragment: BaseMenuCustomizationFragment,
    val headerData: MenuCustomisationHeaderData,
    val position: Int,
) : MenuCustomisationClickListener {

    override fun onClick() {
        if (DeviceUtils.isLoggedIn()) {
            // Any state other than STATE_MARKED becomes STATE_MARKED.
            headerData.state = if (headerData.state == ToggleState.STATE_MARKED) {
                ToggleState.STATE_UNMARKED
            } else {
                ToggleState.STATE_MARKED
            }
            fragment.setBookmarkState(headerData.state, true)

            fragment.socialButtonListener.onFavouriteToggled(
                position,
                headerData.favButton,
            )

            fragment.adapter.updateItem(headerData)
        } else {
            fragment.socialButtonListener.onLoginRequired()
        }
    }
}
