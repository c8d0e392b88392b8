package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.SerializedName

/** Layout version of a menu card (e.g. the previous-order rail): V1 the older card, V2 the newer one. */
enum class Version {
    @SerializedName("v1")
    V1,

    @SerializedName("v2")
    V2
}
