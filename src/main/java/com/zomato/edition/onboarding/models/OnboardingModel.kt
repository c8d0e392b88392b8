package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Asks for (or accepts) the onboarding page of card [type], opened from [source]. */
class OnboardingModel(
    @SerializedName("type") @Expose
    val type: String?,
    @SerializedName("source") @Expose
    val source: String?
) : Serializable
