/*
 * Holds a type-3 promo's bottom strip: an optional title, a background color and a click action,
 * read by Gson from JSON.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * bgColor has no default, so Kotlin callers must pass it, though null is allowed.
 */
data class PromoType3BottomContainer(
    @SerializedName("title")
    @Expose
    val title : TextData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?,

    @SerializedName("click_action")
    @Expose
    val clickAction : ActionItemData? = null

) : Serializable, ActionProvider
