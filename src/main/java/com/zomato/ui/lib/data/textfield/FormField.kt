package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One field of a form as it comes from the server: its type and its data (e.g. [TextFieldData]). */
data class FormField(
    @Expose @SerializedName("type") val type: String? = null,
    val formFieldData: Any? = null
) : Serializable
