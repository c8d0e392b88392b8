package com.application.zomato.otpBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Action data that opens the OTP bottom sheet: a [title] and [subtitle], the OTP input with its
 * resend button ([otpSnippetData]), the submit button ([bottomButton]) and the [postParams] sent
 * back as "hash" with the entered OTP when the submit button's api call runs.
 */
data class OtpBottomSheetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("otp_snippet") val otpSnippetData: OtpSnippetData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: BottomButton? = null,
    @Expose @SerializedName("post_params") val postParams: String? = null
) : ActionData, Serializable {

    /**
     * The OTP input: how many digits it takes, the resend button and how many seconds must pass
     * before a resend is allowed (counted down on the button after [resendPrefix]).
     */
    data class OtpSnippetData(
        @Expose @SerializedName("otp_length") val otpLength: Int? = null,
        @Expose @SerializedName("resend_button") val otpButtonData: ButtonData? = null,
        @Expose @SerializedName("resend_timer") val resendTimer: Long? = null,
        @Expose @SerializedName("resend_prefix") val resendPrefix: String? = null
    ) : Serializable

    /** The sheet's submit button. */
    data class BottomButton(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : Serializable
}
