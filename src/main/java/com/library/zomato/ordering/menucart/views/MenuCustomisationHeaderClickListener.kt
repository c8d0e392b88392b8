/*
 * Handles the toggle on a customisation header. For a logged-in user it flips the header's stored
 * state between marked and unmarked, then gives the new state to the fragment's bookmark view and
 * to the shared favourite handler. Anyone else is asked to log in, and the state stays unchanged.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCustomisationClickListener
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.zomato.ui.android.utils.DeviceUtils

class MenuCustomisationHeaderClickListener(
    val fragment: BaseMenuCustomizationFragment,
    val headerData: MenuCustomisationSmallHeaderData
) : MenuCustomisationClickListener {
    override fun onToggleClicked() {
        if (DeviceUtils.isUserLoggedIn()) {
            headerData.state =
                if (headerData.state == ToggleState.STATE_MARKED)
                    ToggleState.STATE_UNMARKED
                else
                    ToggleState.STATE_MARKED
            // The state is flipped on headerData first, so both calls below see the new value.
            fragment.setBookmarkState(headerData.state, true)
            BaseMenuCustomizationFragment.handleFavToggle(
                fragment,
                headerData.state,
                headerData.favButton
            )
        } else {
            fragment.socialButtonListener.requestLogin()
        }
    }
}
