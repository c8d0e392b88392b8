package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A key with its value, as tracking payloads carry them. */
open class KeyValue : Serializable {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null
}
