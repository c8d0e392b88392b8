package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The "order for someone else" contact list: its sections (saved contacts, suggestions...), the
 * page header and the bottom (proceed) button, absent when picking a contact is enough.
 */
data class AllContactDetails(
    @SerializedName("results") @Expose
    val results: List<ContactSectionListResponse>? = null,
    @SerializedName("header") @Expose
    val header: OrderForSomeOneHeaderData? = null,
    @SerializedName("bottom_button") @Expose
    val bottomButton: ButtonData? = null
) : Serializable {

    /**
     * One section: an optional header (title and a button beside it), its contacts, a button under
     * them, a line of text at its bottom, and whether a separator follows it.
     */
    data class ContactSectionListResponse(
        @SerializedName("header") @Expose
        val header: SectionHeader? = null,
        @SerializedName("items") @Expose
        val items: List<ContactSectionItem>? = null,
        @SerializedName("button") @Expose
        val button: ButtonData? = null,
        @SerializedName("bottom_text") @Expose
        val bottomText: TextData? = null,
        @SerializedName("should_add_bottom_separator") @Expose
        val shouldAddBottomSeparator: Boolean = false
    ) : Serializable

    data class SectionHeader(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("button") @Expose
        val button: ButtonData? = null
    ) : Serializable
}
