package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import java.io.Serializable

/** A text field of an edition form as the server sends it: the field itself, in [inputTextData]. */
class EditionInputTextData(
    @SerializedName("input_text") @Expose
    val inputTextData: InputTextData? = null
) : Serializable
