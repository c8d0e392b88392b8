package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The page an item_selection_v2 action opens: its title, the options to pick counts of (each
 * built by ZiaOptionTypeDeserializer) and the submit button.
 */
data class FetchPageResponse(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("options")
    @Expose
    val options: List<ZiaOptionData>? = null,
    @SerializedName("submit_button")
    @Expose
    val submitButton: ZiaViewContentButton? = null
) : Serializable
