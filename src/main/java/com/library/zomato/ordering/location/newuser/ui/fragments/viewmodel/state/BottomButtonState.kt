package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state

import com.zomato.ui.atomiclib.data.button.ButtonData

/** The page's bottom button: its data and whether it shows a loader (while the address is saved). */
class BottomButtonState(
    val buttonData: ButtonData? = null,
    val isLoading: Boolean = false,
    source: String? = null,
    trackingInfo: String? = null
) : NewUserLocationState(source, buttonData, trackingInfo)
