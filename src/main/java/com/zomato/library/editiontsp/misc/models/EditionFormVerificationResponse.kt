/*
 * Reply to an OTP verification, holding a status, a message, the next action to run and web view
 * data. Every field is nullable, so Gson leaves any key the JSON lacks as null.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class EditionFormVerificationResponse(
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("next_action") @Expose val nextActionItem: ActionItemData?,
    @SerializedName("webview") @Expose val webViewData: EditionWebViewData?
) : Serializable
