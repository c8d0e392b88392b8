package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The delivery-instructions page as the server sends it: a header (title and image), the form
 * snippets ([items]), an optional footer snippet, the bottom button and the postback params that
 * are sent back when the instructions are saved. Snippets' configs are changed in place (their
 * shouldHide flags), so the lists hold the parsed objects themselves.
 */
data class InstructionsFetchResponse(
    @Expose
    @SerializedName("header")
    val header: HeaderData? = null,
    @Expose
    @SerializedName("items")
    val items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("footer")
    val footerData: SnippetResponseData? = null,
    @Expose
    @SerializedName("bottom_button")
    val bottomButton: ButtonData? = null,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,
) : Serializable {

    /** The API envelope: `{"response": {...}}`. */
    data class Container(
        @Expose
        @SerializedName("response")
        val response: InstructionsFetchResponse? = null,
    ) : Serializable
}
