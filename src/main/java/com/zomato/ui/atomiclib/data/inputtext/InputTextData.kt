package com.zomato.ui.atomiclib.data.inputtext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A text field as the server sends it: its [id] (the key its value is posted under), [hint],
 * [inputType] name ("number", "phone", "email", ...), prefilled [text] and limits.
 */
data class InputTextData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("hint") @Expose
    val hint: TextData? = null,
    @SerializedName("input_type") @Expose
    val inputType: String? = null,
    @SerializedName("text") @Expose
    val text: TextData? = null,
    @SerializedName("max_length") @Expose
    val maxLength: Int? = null,
    @SerializedName("is_editable") @Expose
    val isEditable: Boolean? = null,
    @SerializedName("identification_data") @Expose
    val identificationData: IdentificationData? = null,
    /** A title shown above the field. */
    @SerializedName("title") @Expose
    val titleData: TextData? = null
) : Serializable
