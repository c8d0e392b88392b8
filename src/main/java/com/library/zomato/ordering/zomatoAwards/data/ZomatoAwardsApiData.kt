/*
 * Gson model for the awards response, with the same status and message fields as VoteApiData but
 * carrying ZomatoAwardsResponseData; every field is nullable and defaults to null.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZomatoAwardsApiData(
        @SerializedName("status") @Expose val status : String ?= null,
        @SerializedName("message") @Expose val message : String ?= null,
        @SerializedName("response") @Expose val response: ZomatoAwardsResponseData ?= null
) : Serializable
