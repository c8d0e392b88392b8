/*
 * Serializable Gson model holding the texts, footer, deeplink and image for one display block.
 */
package com.application.zomato.restaurant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class InfinityData : Serializable {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * Each property has a private setter, so outside code can only read it. Gson fills the
         * backing fields through reflection, so the private setters do not block deserialization.
         */
        private set

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
        private set

    @SerializedName("left_detail_text")
    @Expose
    var leftDetailText: TextData? = null
        private set

    @SerializedName("right_detail_text")
    @Expose
    var rightDetailText: TextData? = null
        private set

    @SerializedName("footer_text")
    @Expose
    var footerText: String? = null
        private set

    @SerializedName("deeplink")
    @Expose
    var deepLink: String? = null
        private set

    @SerializedName("image")
    @Expose
    var image: String? = null
        private set
}
