package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The buttons at the bottom of the brand referral page, laid out side by side when [orientation] is
 * "horizontal" and stacked otherwise; an empty list hides the bottom container.
 */
class BrandReferralBottomContainerButtonData(
    @Expose @SerializedName("orientation") val orientation: String? = null,
    @Expose @SerializedName("items") val items: List<ButtonData>? = null
) : Serializable
