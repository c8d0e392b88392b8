package com.zomato.ui.lib.organisms.snippets.checkbox.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.data.textfield.FormFieldData

/**
 * A check box field of a form: its [id] (the key the value is submitted under), its label and
 * whether it is checked. [isChecked] is updated as the user taps the box.
 */
data class CheckBoxModel(
    @Expose
    @SerializedName("id")
    override var id: String? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("is_checked")
    var isChecked: Boolean = false,
    @Expose
    @SerializedName("is_disabled")
    val isDisabled: Boolean? = null,
) : BaseSnippetData(), FormFieldData
