package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Starts or stops the auto-scroll of a carousel. */
data class ToggleCarouselAutoScrollData(
    @Expose @SerializedName("should_auto_scroll") val shouldAutoScroll: Boolean? = null
) : ActionData, Serializable
