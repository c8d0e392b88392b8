/*
 * Extends the generic list response with an active position and a banner, both read from JSON.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditionKYCOptionsGetResponseModel : EditionGenericListResponse() {
    /**
     * Private setter: outside code can only read these values, so parsing is what fills them.
     */
    @SerializedName("active_position") @Expose
    var activePosition: Int? = null
        private set
    @SerializedName("banner") @Expose
    var bannerData: EditionTitleBGModel? = null
        private set
}
