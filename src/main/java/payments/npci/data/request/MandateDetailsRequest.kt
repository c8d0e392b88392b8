package payments.npci.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Asks for the active autopay mandate of [umn] (its unique mandate number) on this device. */
data class MandateDetailsRequest(
    @Expose @SerializedName("device_id") val deviceId: String? = null,
    @Expose @SerializedName("umn") val umn: String? = null
) : Serializable
