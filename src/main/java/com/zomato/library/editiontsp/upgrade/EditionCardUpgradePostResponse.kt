package com.zomato.library.editiontsp.upgrade

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionOnboardingVerificationModel
import java.io.Serializable

/**
 * The answer to a card upgrade request: either a phone verification to go through first
 * ([otpModel]), or the actions that follow the upgrade ([multiNextAction] in order, else
 * [nextAction]). Keys missing from the JSON stay null.
 */
data class EditionCardUpgradePostResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("phone_verification_data") val otpModel: EditionOnboardingVerificationModel? = null,
    @Expose
    @SerializedName(value = "next_action", alternate = ["edition_action"])
    val nextAction: EditionActionItemData? = null,
    @Expose @SerializedName("multi_next_action") val multiNextAction: List<EditionActionItemData>? = null
) : Serializable
