/*
 * Action payload with replacement search text and a post body, read from "text" and "post_body".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Neither parameter has a default, so Kotlin callers must pass both, even if null.
 */
data class ReplaceSearchTextData(
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("post_body") val postBody: String?
) : ActionData {
    override fun toString() = "ReplaceSearchTextData(text=$text, postBody=$postBody)"
}
