package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Picks the menu's display subtitle config (by [getConfigId]) for a dish and gives the value that
 * fills its placeholder [getKey].
 */
class DisplaySubtitleInfoData : Serializable {
    @Expose
    @SerializedName("config_id")
    private var configId: String? = null

    @Expose
    @SerializedName("key")
    private var key: String? = null

    @Expose
    @SerializedName("value")
    private var value: String? = null

    fun getConfigId(): String? = configId

    fun getKey(): String? = key

    fun getValue(): String? = value
}
