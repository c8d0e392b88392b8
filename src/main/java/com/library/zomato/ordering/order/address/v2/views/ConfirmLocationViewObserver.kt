/*
 * Applies the values of one LiveData to the confirm-location screen's views, chosen by the
 * constructor's type code. Code 0 shows a toast, and code 1 sets the save button and may start its
 * shine animation. Code 2 posts null to the view model's refresh event, and code 3 sets the
 * shimmer title. Codes 4 and 5 report to the communicator, and any other code closes the screen.
 * The shine timestamp and animator are kept on the view model rather than on this observer, so
 * each emission reads what the previous one stored.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Observer shared by several LiveData of [ConfirmLocationFragment]; [type] selects which one it handles.
 */
class ConfirmLocationViewObserver(val fragment: ConfirmLocationFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val message = value as String?
                if (message != null && fragment.isAdded) {
                    // The isAdded check above keeps this call and the toast from running against a
                    // detached fragment, whose activity and context are null.
                    KeyboardHelper.hideKeyboard(fragment.activity)
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val buttonData = value as ButtonData?
                if (fragment.viewmodel.hasValidAddress()) {
                    // The cast is to a non-null type, so this throws if the arguments or the
                    // init_model entry are missing. It is reached only when the view model reports
                    // a valid address.
                    val initModel = fragment.arguments?.getSerializable("init_model") as ConfirmLocationFragment.InitModel
                    // Only a non-initial launch that already has a valid address reopens location
                    // search when new button data arrives.
                    if (!initModel.isInitialLaunch) {
                        fragment.viewmodel.openLocationSearch()
                    }
                }
                ZButton.setButtonData(fragment.binding.buttonSaveAddress, buttonData, 0, 6)
                // The shine starts only when three things hold: the data is non-null, the interval
                // check on the last glow timestamp passes, and the animation is enabled for this
                // key. The timestamp is recorded before starting, so the next emission's interval
                // check measures from this run.
                if (buttonData != null && AnimationHelper.hasIntervalElapsed(fragment.viewmodel.glowTapTimestamp) &&
                    AnimationHelper.isEnabledFor("confirm_location")
                ) {
                    fragment.viewmodel.glowTapTimestamp = System.currentTimeMillis()
                    fragment.viewmodel.glowAnimator = (
                        AnimationHelper.startShine(
                            fragment.binding.shine,
                            AnimationHelper.DEFAULT_DURATION,
                            AnimationHelper.DEFAULT_DELAY,
                            "confirm_location",
                            buttonData!!.text
                        )
                    )
                } else {
                    // The shine takes no layout space when it is not animating.
                    fragment.binding.shine.visibility = View.GONE
                }
            }
            // The incoming value is ignored. setValue must run on the main thread, which is where
            // LiveData delivers to observers.
            2 -> fragment.viewmodel.refreshEvent.setValue(null)
            3 -> {
                val shimmerTitle = value as String?
                fragment.binding.shimmerView.findViewById<ZTextView>(R.id.title1).setText(shimmerTitle)
            }
            4 -> {
                val addressLocationData = value as AddressLocationData?
                fragment.communicatorRef?.get()?.onLocationSelected(addressLocationData)
            }
            5 -> {
                val isLocationEnabled = value as Boolean?
                if (isLocationEnabled != null) {
                    fragment.communicatorRef?.get()?.getLocationSearchListener()?.setLocationEnabled(isLocationEnabled)
                }
            }
            else -> fragment.closeScreen()
        }
    }
}
