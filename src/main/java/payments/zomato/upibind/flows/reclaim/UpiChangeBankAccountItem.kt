package payments.zomato.upibind.flows.reclaim

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A bank account offered when changing the account of a UPI autopay: its bank's image and title, shown once
 * chosen, and the postback params (a JSON object with an "account" object) that go into the request of the
 * confirming button.
 */
data class UpiChangeBankAccountItem(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("left_image") val left_image: ImageData? = null,
    @Expose @SerializedName("postback_params") val postback_params: String? = null
) : Serializable
