package payments.npci.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The UPI gateway's answer to binding this device to the user's mobile number: [status] is
 * "success" once bound, and [simSlotId] names the SIM slot the binding SMS went out from.
 */
data class DeviceBindingResponseData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("sim_slot_id") val simSlotId: Int? = null,
) : Serializable
