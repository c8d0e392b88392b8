/*
 * Holds the JSON-decoded content of a header snippet drawn over a background image and gradient.
 * Gson maps each key to its field, and every field defaults to null when its key is missing.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The properties backgroundImage, clickAction and bgGradient read from the keys bg_image,
 * click_action and gradient, so renaming a JSON key means editing only the annotation.
 */
data class SnippetHeaderType3Data(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("bg_image") val backgroundImage: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("gradient") val bgGradient: GradientColorData? = null
) : BaseSnippetData(), UniversalRvData, RvItemHelper
