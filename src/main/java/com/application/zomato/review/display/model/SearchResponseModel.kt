/*
 * Search response carrying a nullable list of wrapped tags under "items".
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchResponseModel(
        @Expose @SerializedName("items") val items: List<SearchableTagWrapper>?
)
