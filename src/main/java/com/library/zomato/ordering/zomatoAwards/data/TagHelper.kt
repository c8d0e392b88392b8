/*
 * Gson model that links a TagData to an award id along with a numeric timestamp; every field is
 * optional and defaults to null.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

data class TagHelper (
        @SerializedName("timestamp") @Expose val timeStamp: Double? = null,
        @SerializedName("tag") @Expose val tagData: TagData? = null,
        @SerializedName("award_id") @Expose val awardId : Int? = null
        ) : Serializable {
}
