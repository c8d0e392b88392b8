package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How an answer to a bot question is sent: the options the user answered and the replies the
 * bot then waits for.
 */
data class BotAnswerBluePrint(
    @SerializedName("expectedMessages")
    @Expose
    val expectedMessages: List<ExpectedMessages>?,
    @SerializedName("options")
    @Expose
    val options: List<Options>?
) : Serializable
