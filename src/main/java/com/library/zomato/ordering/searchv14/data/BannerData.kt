/*
 * Describes a banner snippet parsed from JSON: media, a gradient or solid background, an aspect
 * ratio and a click action.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.media.Media

/**
 * Overrides the interfaces' gradient, background and click properties and inherits tracking fields
 * from BaseTrackingData. The media key fills banner, and a missing aspect_ratio keeps 1f (square),
 * since full defaults give a no-arg constructor.
 */
data class BannerData(
    @Expose @SerializedName("media") val banner: Media? = null,
    @Expose @SerializedName("gradient") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("aspect_ratio") var aspectRatio: Float? = 1f,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseTrackingData(), SnippetDataBinder, ActionProvider, ClickActionProvider
