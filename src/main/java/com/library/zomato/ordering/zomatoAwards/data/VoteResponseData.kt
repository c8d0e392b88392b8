package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Result of a vote: which award it counted for and when. */
data class VoteResponseData(
    @SerializedName("tag_helper") @Expose val tagHelper: TagHelper? = null
) : Serializable {

    /** [timeStamp] orders results of the same award; only a newer one replaces the shown result. */
    data class TagHelper(
        @SerializedName("award_id") @Expose val awardId: String? = null,
        @SerializedName("timestamp") @Expose val timeStamp: Double? = null
    ) : Serializable
}
