package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An icon with a coloured highlight behind it that may pulse ([highlightConfigData]), and the
 * action run when it is tapped.
 */
data class CompositeIconData(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("highlight_config") val highlightConfigData: HighlightConfigData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable

/**
 * The highlight behind an icon: shown only when [shouldHide] is false, in [bgColor]; when
 * [shouldAnimate] it pulses, repeating [animRepeatCount] times (null: the view's default).
 */
data class HighlightConfigData(
    @Expose @SerializedName("should_hide") val shouldHide: Boolean? = null,
    @Expose @SerializedName("should_animate") val shouldAnimate: Boolean? = null,
    @Expose @SerializedName("anim_repeat_count") val animRepeatCount: Int? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
