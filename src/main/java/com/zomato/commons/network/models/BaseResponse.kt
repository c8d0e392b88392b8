package com.zomato.commons.network.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The common part of an API response: its status and message. */
open class BaseResponse : Serializable {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null
}
