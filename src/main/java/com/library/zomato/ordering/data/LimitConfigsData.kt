package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import java.io.Serializable

/** Part of the menu config sent by the server: a quantity limit of one [getType] (e.g. "item"). */
class LimitConfigsData : Serializable {
    @Expose
    @SerializedName("type")
    private var type: String? = null

    @Expose
    @SerializedName("data")
    private var data: BaseLimitConfigData? = null

    fun getType(): String? = type

    fun getData(): BaseLimitConfigData? = data
}
