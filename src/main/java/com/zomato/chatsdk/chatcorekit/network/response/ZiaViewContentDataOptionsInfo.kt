/*
 * Pairs a view string with a list of options, both nullable when read from JSON.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaViewContentDataOptionsInfo(
    @SerializedName("view")
    @Expose
    val view: String?,
    @SerializedName("options")
    @Expose
    val options: List<ZiaViewContentDataOptions>?
) : Serializable {
    companion object {
        /**
         * "visible" is the only view value this class names.
         */
        const val VIEW_VALUE_VISIBLE = "visible"
    }
}
