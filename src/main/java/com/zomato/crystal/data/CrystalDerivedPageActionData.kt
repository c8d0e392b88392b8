package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The action that opens the tracking page's support page over it; the data is handed to that page
 * as its init model. [shouldOpenAsBottomSheet] shows the page as a bottom sheet instead of full
 * screen.
 */
data class CrystalDerivedPageActionData(
    @Expose @SerializedName("should_open_as_bottom_sheet") val shouldOpenAsBottomSheet: Boolean? = null,
) : ActionData
