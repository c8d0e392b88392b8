/*
 * Action payload that carries a single postback parameter string, read from the "params" key and
 * kept as raw text.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class PostBackParamsActionData(
    @Expose @SerializedName("params") val postbackParams: String? = null
) : ActionData {
    override fun toString() = "PostBackParamsActionData(postbackParams=$postbackParams)"
}
