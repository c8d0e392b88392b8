package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Content of a "text" form field: the hint, the keyboard type, whether it can be edited, the
 * text typed so far and the box's height in lines.
 */
class ChatInputTextData(
    @SerializedName("hint")
    @Expose
    val hint: TextData? = null,
    @SerializedName("input_type")
    @Expose
    val inputType: String? = null,
    @SerializedName("is_disabled")
    @Expose
    val isDisabled: Boolean? = null,
    @SerializedName("value_text")
    @Expose
    var valueText: String? = null,
    @SerializedName("min_lines")
    @Expose
    val minLines: Int? = null,
    @SerializedName("max_lines")
    @Expose
    val maxLines: Int? = null
) : ChatInputFieldData() {
    /** Blank text counts as empty. */
    override fun isEmpty(): Boolean = valueText.isNullOrBlank()
}
