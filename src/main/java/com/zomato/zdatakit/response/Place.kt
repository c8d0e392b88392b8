package com.zomato.zdatakit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The place (named area) a selected location belongs to. */
open class Place : Serializable {
    @SerializedName("place_id")
    @Expose
    var placeId: String? = null

    @SerializedName("place_type")
    @Expose
    var placeType: String? = null

    @SerializedName("place_name")
    @Expose
    var placeName: String? = null

    @SerializedName("cell_id")
    @Expose
    var placeCellId: String? = null

    /** Whether online ordering serves this place. Read as a property or called as [isO2Serviceablity]`()`. */
    @SerializedName("is_o2_serviceable")
    @Expose
    @get:JvmName("getIsO2Serviceablity")
    @set:JvmName("setIsO2Serviceablity")
    var isO2Serviceablity: Boolean = false

    /** Function form of the [isO2Serviceablity] property. */
    fun isO2Serviceablity(): Boolean = isO2Serviceablity
}
