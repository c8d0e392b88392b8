/*
 * Request body for loading the KYC options page, with optional postback parameters serialized by
 * Gson.
 */
package com.zomato.edition.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.edition.form.base.models.FormGetRequestModel

data class EditionKYCOptionsGetRequestModel(
    @Expose @SerializedName("postback_params") val postbackParams: String? = null) : FormGetRequestModel()
