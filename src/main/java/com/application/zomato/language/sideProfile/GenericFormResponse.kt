package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A generic form page (for example the side profile's details): its rows are server snippets (the
 * form fields among them), and its bottom button's click action submits what was filled in. The
 * answer to a submit has the same shape: status "success" with an optional [Response.successAction],
 * or a failure [message].
 */
class GenericFormResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("response") @Expose
    val response: Response? = null
) : Serializable {

    class Response(
        @SerializedName("title") @Expose
        val title: String? = null,
        @SerializedName("results") @Expose
        val items: List<SnippetResponseData?>? = null,
        @SerializedName("bottom_button") @Expose
        val bottomButton: BottomButton? = null,
        @SerializedName("submit_url") @Expose
        val submitUrl: String? = null,
        @SerializedName("success_action") @Expose
        val successAction: ActionItemData? = null
    ) : Serializable

    class BottomButton(
        @SerializedName("button") @Expose
        val buttonData: ButtonData? = null
    ) : Serializable
}
