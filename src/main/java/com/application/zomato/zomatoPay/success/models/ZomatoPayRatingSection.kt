package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The rating row of the success page: its title, the rating given so far (none below [minRating]),
 * whether it can still be changed ([editable] 1) and what a tap on a star does.
 */
class ZomatoPayRatingSection(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("min_rating") val minRating: Int? = null,
    @Expose @SerializedName("rating") val rating: Int? = null,
    @Expose @SerializedName("editable") val editable: Int? = null
) : ZomatoPaySuccessSection()
