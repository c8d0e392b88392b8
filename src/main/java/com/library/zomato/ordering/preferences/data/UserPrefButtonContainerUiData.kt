package com.library.zomato.ordering.preferences.data

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The preference sheet's bottom button as shown: its data, whether it can be tapped, and whether
 * the sheet is saving (a loader replaces the button's label).
 */
data class UserPrefButtonContainerUiData(
    val buttonData: ButtonData?,
    val isEnabled: Boolean = true,
    val showLoader: Boolean = false
)
