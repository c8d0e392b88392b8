package com.application.zomato.newRestaurant.viewmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BaseUserActionButtonData
import com.library.zomato.ordering.data.UserActionButton
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The restaurant page's info bar row: its user action buttons (bookmark, review, photo, share...).
 */
class ItemResInfoBarData(
    @Expose @SerializedName("user_action_buttons")
    var actionButtons: List<UserActionButton>? = null
) : UniversalRvData {

    /** The data of the first action button of [type] (a UserActionButton.TYPE_...), or null. */
    fun findActionButtonData(type: String): BaseUserActionButtonData? =
        actionButtons?.firstOrNull { it.type == type }?.data
}
