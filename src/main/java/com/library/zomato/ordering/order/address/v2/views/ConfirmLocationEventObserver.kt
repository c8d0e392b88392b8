/*
 * Forwards the values of one LiveData into the confirm-location screen, and the type code given to
 * the constructor decides how each value is cast and where it goes. Codes 0, 4, 5 and any unlisted
 * code go through the fragment's communicator reference. Codes 2 and 3 call the view model, and
 * code 1 restyles the secondary button. Each cast assumes the observed LiveData emits the matching
 * type, so pairing an instance with the wrong source throws on the first value.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Observer shared by several LiveData of [ConfirmLocationFragment]; [type] selects which one it handles.
 */
class ConfirmLocationEventObserver(val fragment: ConfirmLocationFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            // If the communicator reference or its target is null, the launch is skipped. The
            // value itself must be non-null because the cast is to a non-null type.
            0 -> fragment.communicatorRef?.get()
                ?.launchLocationSearch(value as LocationSearchActivityStarterConfig)
            1 -> {
                val buttonData = value as ButtonData?
                ZButton.setButtonData(fragment.binding.buttonSecondary, buttonData, 0, 6)
            }
            // Only the Pair class is checked at runtime; its String type arguments are erased and
            // are not verified here.
            2 -> fragment.viewmodel.showNoLocationPopup(value as Pair<String, String>)
            3 -> {
                val bool = value as Boolean?
                fragment.viewmodel.setProceedEnabled(bool == true)
            }
            4 -> {
                val locationPromptInitModel = value as UpdateLocationPromptFragment.LocationPromptInitModel?
                if (locationPromptInitModel != null) {
                    fragment.communicatorRef?.get()?.showLocationPrompt(locationPromptInitModel)
                }
            }
            5 -> {
                // Unlike the prompt and selection cases, a null center is still passed on to the
                // listener.
                val zLatLng = value as ZLatLng?
                fragment.communicatorRef?.get()?.getLocationSearchListener()?.onCenterChanged(zLatLng)
            }
            else -> {
                // Every code above 5, and any negative code, lands here, and a null location is
                // dropped instead of being reported as a selection.
                val zomatoLocation = value as ZomatoLocation?
                if (zomatoLocation != null) {
                    fragment.communicatorRef?.get()?.getLocationSearchListener()?.onLocationSelected(zomatoLocation)
                }
            }
        }
    }
}
