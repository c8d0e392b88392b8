package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Where the new-user location page stands: the source it was opened from, the button its loader
 * (the bottom button, which shows a loader while the address is saved) offers, and the tracking
 * info of the last page load. The bottom button's own state ([BottomButtonState]) is one of these,
 * so its tap handler reads the button from either.
 */
open class NewUserLocationState(
    val source: String? = null,
    val actionButton: ButtonData? = null,
    val trackingInfo: String? = null
)
