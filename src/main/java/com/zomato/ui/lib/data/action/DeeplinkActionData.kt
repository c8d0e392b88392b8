package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Opens [url] inside the app; the post-back params are sent along with the request it makes. */
data class DeeplinkActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("post_body_params") val postBodyParams: String? = null,
    @Expose @SerializedName("transition_style") val transitionStyle: String? = null
) : ActionData, Serializable {
    /**
     * Set on the device when the deeplink is opened for a result: the request code the result
     * comes back with. Null opens it without waiting for one.
     */
    @Transient
    var requestCode: Int? = null
}
