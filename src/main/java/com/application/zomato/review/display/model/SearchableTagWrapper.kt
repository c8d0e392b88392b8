/*
 * Search response entry whose "data" key holds one nullable searchable tag.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchableTagWrapper(@Expose @SerializedName("data") val data: SearchableTag?)
