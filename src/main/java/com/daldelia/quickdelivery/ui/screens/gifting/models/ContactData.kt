/*
 * Holds one optional phone number that Gson reads and writes under the JSON key "number".
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContactData(
    @Expose
    @SerializedName("number")
    val phoneNumber: String? = null
) : Serializable
