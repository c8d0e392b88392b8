package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An action that calls an API: the [url] to send [postBody] (or the form [postParams]) to, in
 * [requestEncodingType], with the actions to run when the call succeeds or fails.
 */
open class ApiCallActionData(
    @SerializedName("url") @Expose
    var url: String? = null,
    @SerializedName("post_body") @Expose
    var postBody: String? = null,
    @SerializedName("success_action") @Expose
    var successAction: ActionItemData? = null,
    @SerializedName("failure_action") @Expose
    var failureAction: ActionItemData? = null
) : ActionData {
    @SerializedName("id") @Expose
    var id: String? = null

    @SerializedName("post_params") @Expose
    var postParams: HashMap<String, String>? = null

    @SerializedName("request_encoding_type") @Expose
    var requestEncodingType: String? = null

    @SerializedName("custom_data") @Expose
    var customData: HashMap<String, String>? = null

    /** Extra fields the call sends along with its post body/params. */
    @SerializedName("additional_payload") @Expose
    var additionalPayload: HashMap<String, Any>? = null

    /** The call's query params, as a JSON object. */
    @SerializedName("params") @Expose
    var params: String? = null

    /** A new action with the given fields changed; the other fields (id, params, encoding, custom data) are kept. */
    fun copy(
        url: String? = this.url,
        postBody: String? = this.postBody,
        successAction: ActionItemData? = this.successAction,
        failureAction: ActionItemData? = this.failureAction
    ): ApiCallActionData = ApiCallActionData(url, postBody, successAction, failureAction).also {
        it.id = id
        it.postParams = postParams
        it.requestEncodingType = requestEncodingType
        it.customData = customData
        it.additionalPayload = additionalPayload
        it.params = params
    }
}
