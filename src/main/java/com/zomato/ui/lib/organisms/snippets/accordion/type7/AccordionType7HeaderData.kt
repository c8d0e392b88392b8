/*
 * Describes the type-7 accordion header: title, subtitle, right-side text and icon, a left image
 * and a flag for toggling that image, each mapped from its serialized JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Only subtitleData is var, so it alone can be replaced after parsing. Title and subtitle override
 * members from the implemented interfaces, and Serializable requires every property type to be
 * serializable as well.
 */
data class AccordionType7HeaderData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override var subtitleData: TextData? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitle: TextData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,
    @Expose
    @SerializedName("left_image")
    val leftImage: ImageData? = null,
    @Expose
    @SerializedName("should_toggle_left_image")
    val shouldToggleLeftImage: Boolean? = null,
) : BgColorHolder, Serializable
