/*
 * Gson model for a vote call's reply, holding status and message strings plus a VoteResponseData
 * body, each defaulting to null.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoteApiData(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("response") @Expose val response: VoteResponseData? = null
        ): Serializable {
}
