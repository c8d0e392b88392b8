package payments.npci.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SMS that UPI onboarding asks the device to send to verify the user's mobile number: the text
 * [smsContent] goes to the bank's long code [mobileNo], from the SIM in slot [simSlotId] when the
 * server names one (otherwise from the slot the user picked).
 */
data class SmsResponseData(
    @SerializedName("sms_content")
    @Expose
    val smsContent: String = "",

    @SerializedName("mobile_no")
    @Expose
    val mobileNo: String? = null,

    @SerializedName("sim_slot_id")
    @Expose
    val simSlotId: Int? = null,

    /** Sent back to the server once the SMS has gone out. */
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null
) : Serializable
