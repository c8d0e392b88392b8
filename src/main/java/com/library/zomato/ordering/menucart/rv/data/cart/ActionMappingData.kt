/*
 * Carries an id with its checked state, whether the user acted on it, and a selected value, read
 * by Gson from the JSON keys named below.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON reads as null rather than false or
 * empty.
 */
data class ActionMappingData(

        @SerializedName("id")
        @Expose
        val id: String? = null,

        @SerializedName("is_checked")
        @Expose
        val isChecked: Boolean? = null,

        @SerializedName("is_user_actioned")
        @Expose
        val isUserActioned: Boolean? = null,

        @SerializedName("selected_data")
        @Expose
        val selectedData: String? = null

) : Serializable
