package payments.zomato.upibind.generic.qrscreen.data

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The envelope of the scan-and-pay page: the page's data under "response", read by the QR screen. */
data class QrScanPageDataWrapper(
    @Expose @SerializedName("response") val response: JsonElement? = null
)
