package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson wrapper of the post order cart API: status, the page response and a message. Each field
 * stays null when its key is absent.
 */
data class POCContainer(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("response")
    val response: POCResponse? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null
) : Serializable
