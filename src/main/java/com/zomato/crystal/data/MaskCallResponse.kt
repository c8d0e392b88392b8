package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.models.BaseResponse

/** The answer to a masked call request: the proxy number to dial instead of the real one. */
class MaskCallResponse : BaseResponse() {
    @SerializedName("number")
    @Expose
    val number: String? = null
}
