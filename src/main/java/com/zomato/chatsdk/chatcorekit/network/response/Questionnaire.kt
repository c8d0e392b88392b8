package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's answer to one feedback question: the tags picked, or the text typed. */
data class Questionnaire(
    @SerializedName("questionID")
    @Expose
    val questionID: Int?,
    @SerializedName("selectedOptions")
    @Expose
    val selectedOptions: ArrayList<Int>?,
    @SerializedName("textAnswer")
    @Expose
    val textAnswer: String?
) : Serializable
