/*
 * Holds the progress values and colors for a type-28 right container. No range or ordering between
 * value and maxValue is enforced here, and either may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class V3Type28ProgressContainer(
    @SerializedName("value")
    @Expose
    val value: Float? = null,

    @SerializedName("max_value")
    @Expose
    val maxValue: Float? = null,

    @SerializedName("progress_color")
    @Expose
    val progressColor: ColorData? = null,

    @SerializedName("bg_color")
    @Expose
    val progressBGColor: ColorData? = null

) : Serializable
