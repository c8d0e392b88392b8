package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An action that calls an API whose answer ([APICallMultiActionResponse]) carries lists of actions
 * to run on success or failure. [type] is the HTTP method; [shouldNotUseV2] sends [url] to the
 * base url instead of using it as it is.
 */
open class APICallMultiActionData(
    @SerializedName("url") @Expose
    var url: String? = null,
    @SerializedName("type") @Expose
    var type: String? = null,
    @SerializedName("body") @Expose
    var body: String? = null,
    @SerializedName("postback_params") @Expose
    var postbackParams: String? = null,
    @SerializedName("should_not_use_v2") @Expose
    var shouldNotUseV2: Boolean? = null
) : ActionData {
    /** The class the answer is parsed into. */
    @Transient
    var clazz: Class<out APICallMultiActionResponse> = APICallMultiActionResponse::class.java
}
