package com.zomato.edition.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the KYC location sheet says: why the user's location is needed ([title], [subtitle]) and
 * the button that shares it ([button]).
 */
data class EditionKYCLocationConfig(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null
) : Serializable
