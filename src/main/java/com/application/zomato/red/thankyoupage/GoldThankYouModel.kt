package com.application.zomato.red.thankyoupage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the Gold thank-you page shows after a membership is bought. Its two buttons each open a
 * deeplink; [crossClickDeepLink] is opened by the page's cross (close) button.
 */
class GoldThankYouModel(
    @SerializedName("action_button") @Expose
    val actionButton: Button? = null,
    @SerializedName("action_button_2") @Expose
    val actionButton2: Button? = null,
    @SerializedName("cross_click_deeplink") @Expose
    val crossClickDeepLink: String? = null
) : Serializable {

    class Button(
        @SerializedName("text") @Expose
        val text: String? = null,
        @SerializedName("deeplink") @Expose
        val deeplink: String? = null
    ) : Serializable
}
