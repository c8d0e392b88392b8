package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A text field of a collection form (such as the collection's name): its title and hint, the key
 * its value is sent under, the text it starts with, the most characters it takes and the count
 * from which the remaining-characters counter turns to a warning.
 */
class TextInputField(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("hint") @Expose
    val hint: String? = null,
    @SerializedName("key") @Expose
    val key: String? = null,
    @SerializedName("prefill") @Expose
    val prefill: TextData? = null,
    @SerializedName("max_length") @Expose
    val maxLength: Int? = null,
    @SerializedName("warning_length") @Expose
    val warningLength: Int? = null
) : Serializable
