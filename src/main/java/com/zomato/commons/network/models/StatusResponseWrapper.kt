package com.zomato.commons.network.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A [StatusResponse] wrapped under the key "response". */
class StatusResponseWrapper : Serializable {
    @SerializedName("response")
    var response: StatusResponse? = null
}
