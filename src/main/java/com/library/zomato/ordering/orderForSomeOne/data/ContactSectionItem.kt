package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One saved contact in the "order for someone else" list: its name and number texts, a button on
 * the right (such as delete), and whether it is the contact currently picked.
 */
data class ContactSectionItem(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitleData: TextData? = null,
    @SerializedName("right_button") @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("is_selected") @Expose
    var isSelected: Boolean = false
) : UniversalRvData, Serializable {
    /** Set on the listed item once the server confirms its deletion; it can no longer be picked. */
    var isContactDeleted: Boolean = false
}
