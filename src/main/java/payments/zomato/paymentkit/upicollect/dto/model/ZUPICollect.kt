package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * Describes one saved UPI VPA as a PaymentMethodType read from JSON by Gson. The JSON key "vpa"
 * fills name, "vpa_id" fills vpaID and "img_url" fills imageUrl. Because every parameter has a
 * default, Kotlin generates a no-argument constructor, so keys that are missing leave 0 or null.
 * All fields except descriptionColor can be changed after parsing.
 */
data class ZUPICollect (
        @field:Expose
        @field:SerializedName("vpa_id")
        var vpaID: Int = 0,
        @field:Expose
        @field:SerializedName("vpa")
        var name: String? = null,
        @field:Expose
        @field:SerializedName("subtitle")
        var subtitle: String? = null,
        @field:Expose
        @field:SerializedName("subtitle_color")
        var subtitleColor: String? = null,
        @field:Expose
        @field:SerializedName("description")
        var description: String? = null,
        @field:Expose
        @field:SerializedName("description_color")
        val descriptionColor: String? = null,
        @field:Expose
        @field:SerializedName("status")
        var status: Int = 0,
        @field:Expose
        @field:SerializedName("img_url")
        var imageUrl: String? = null
) : PaymentMethodType()
