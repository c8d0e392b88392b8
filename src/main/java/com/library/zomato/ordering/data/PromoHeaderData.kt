/*
 * Holds a promo header parsed by Gson: title, a subtitle read from the "subtitle1" key, tag, icon,
 * button, a free-form state string, click action and animation. Each field is nullable and
 * defaults to null, so any JSON key may be missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Overriding clickAction satisfies ClickActionProvider, so code that takes that interface can read
 * the tap action without knowing this type.
 */
data class PromoHeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_tag")
    @Expose
    val rightTag: TagData? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("state")
    @Expose
    val state: String? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("animation")
    @Expose
    val animation: AnimationData? = null
) : BaseTrackingData(), ClickActionProvider
