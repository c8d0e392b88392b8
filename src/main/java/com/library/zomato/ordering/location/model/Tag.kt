package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** One tag option ("Home", "Work", "Other"); otherTextField lets the user name the tag. */
data class Tag(
    @SerializedName("tag_text") @Expose val tagText: TextData? = null,
    @SerializedName("is_selected") @Expose val isSelected: Boolean? = null,
    @SerializedName("other_textfield") @Expose val otherTextField: AddressTextField? = null
) : Serializable
