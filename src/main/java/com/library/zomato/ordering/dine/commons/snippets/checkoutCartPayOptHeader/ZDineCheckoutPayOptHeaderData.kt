package com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The header of the checkout cart's pay options: the people (or items) that can be picked to pay
 * for. The picks go back to the server as one JSON object under [multiSelectKey].
 */
data class ZDineCheckoutPayOptHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("multi_select_key") val multiSelectKey: String? = null,
    @Expose @SerializedName("items") val userItems: List<UserItem>? = null,
    /** Sent with the picks whenever one changes (a refresh of the cart). */
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    /** The check box of the header (e.g. "pay for everyone"); its action goes with its taps. */
    @Expose @SerializedName("checkbox") val checkBoxData: CheckBoxData? = null
) : UniversalRvData, Serializable {

    /** One pickable entry; [isSelected] follows the user's taps. */
    data class UserItem(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("is_selected") var isSelected: Boolean = false
    ) : Serializable
}
