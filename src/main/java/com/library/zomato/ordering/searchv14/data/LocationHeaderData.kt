/*
 * Holds a location header's content as sent in JSON: a left icon or image, title, subtitle, tag,
 * background colour and accessibility info. Gson reads each field from the snake_case key named in
 * its @SerializedName.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.AccessibleData
import java.io.Serializable

/**
 * Every property is nullable, so absent keys simply leave nulls. shouldHideBottomDashLine is the
 * one non-null default, false. contentDescription fulfils AccessibleData from the
 * accessibility_info key. Serializable allows Java serialization of the whole object.
 */
data class LocationHeaderData(
    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null,

    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,

    @Expose
    @SerializedName("should_hide_bottom_dash_line")
    val shouldHideBottomDashLine: Boolean? = false,

    @Expose
    @SerializedName("left_image")
    val leftImage: ImageData? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("tag")
    val locationTag: TagData? = null,

    @Expose
    @SerializedName("tag_fade_out_duration")
    val tagFadeOutTime: Int? = null,

    @Expose
    @SerializedName("accessibility_info")
    override val contentDescription: AccessibilityVoiceOverData? = null,

    ) : Serializable, AccessibleData
