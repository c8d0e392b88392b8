package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A feedback question from the server: its id and text, whether it must be answered, how
 * ("text", "singleSelect", "multiselect"), the tags offered, and for text answers the hint, the
 * length limit and the answer so far.
 */
data class QuestionsAndTags(
    @SerializedName("questionID")
    @Expose
    val questionID: Int? = null,
    @SerializedName("question")
    @Expose
    val question: String? = null,
    @SerializedName("mandatory")
    @Expose
    val mandatory: Boolean? = null,
    @SerializedName("questionType")
    @Expose
    val questionType: String? = null,
    @SerializedName("options")
    @Expose
    val options: List<RatingTagOption>? = null,
    @SerializedName("placeHolder")
    @Expose
    val placeHolder: String? = null,
    @SerializedName("charLimit")
    @Expose
    val charLimit: Int? = null,
    @SerializedName("textAnswer")
    @Expose
    var textAnswer: String? = null
) : Serializable
