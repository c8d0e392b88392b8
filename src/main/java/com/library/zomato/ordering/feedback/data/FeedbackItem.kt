package com.library.zomato.ordering.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One item of the feedback page: its [type] and the data of that type. */
@JsonAdapter(FeedbackItemDeserializer::class)
data class FeedbackItem(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("data")
    val data: FeedbackPostItem? = null
) : Serializable
