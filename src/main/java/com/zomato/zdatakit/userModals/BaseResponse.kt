package com.zomato.zdatakit.userModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A status-and-message response; [Container] holds it under the key "response". */
open class BaseResponse : Serializable {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    class Container : Serializable {
        @SerializedName("response")
        var response: BaseResponse? = null
    }
}
