/*
 * Holds a user action button read from JSON: title, subtitle, code, background colour, click
 * action and display flags, plus tracking data from BaseTrackingData and two unannotated fields.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

open class BaseUserActionButtonData : BaseTrackingData() {
    @Expose
    @SerializedName("title")
    var title: TextData? = null

    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("subtitle")
    var subTitle: TextData? = null

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null

    /**
     * Stored as an Int rather than a Boolean, so callers must decide which numbers count as
     * enabled, and null means the key was absent.
     */
    @Expose
    @SerializedName("is_enabled")
    var isEnabled: Int? = null

    @Expose
    @SerializedName("should_show_text")
    var shouldShowText: Boolean? = null

    @Expose
    @SerializedName("should_show_round_border")
    val shouldShowRoundBorder: Boolean? = false

    // Internal Utility Field
    var showTitleVertically: Boolean = false
    var color: Int? = null
}
