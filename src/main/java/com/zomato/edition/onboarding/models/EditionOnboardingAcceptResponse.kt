package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The answer to accepting the onboarding terms: its status and the action that follows. */
class EditionOnboardingAcceptResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("next_action") @Expose
    val nextAction: ActionItemData? = null
) : Serializable
