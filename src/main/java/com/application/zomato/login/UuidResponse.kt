/*
 * Gson model for the guest login reply: a nested response object carrying a status string and a
 * uuid, both nullable.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UuidResponse {
    @SerializedName("response")
    @Expose
    val response: UuidResponseData? = null

    class UuidResponseData {
        @SerializedName("status")
        @Expose
        val status: String? = null

        @SerializedName("uuid")
        @Expose
        val uuid: String? = null
    }
}
