/*
 * Gson request body for a KYC option submit: a required flow type plus optional latitude and
 * longitude, under snake_case keys.
 */
package com.zomato.edition.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel

data class EditionOptionPostRequestModel(
    @Expose
    @SerializedName("flow_type")
    val flowType: String,

    @Expose
    @SerializedName("latitude")
    val latitude: String? = null,

    @Expose
    @SerializedName("longitude")
    val longitude: String? = null
): FormPostRequestModel()
