package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An animation played on the container of an image, of [type] (e.g. "color_switch"), with the
 * data of that type (e.g. ColorSwitchData) in [containerAnimationData].
 */
data class ContainerAnimationData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("data") @Expose
    val containerAnimationData: Serializable? = null
) : Serializable {
    /** The kind of animation, e.g. "color_switch" or "wobble_with_y_axis_bounce". */
    val containerAnimationType: String?
        get() = type

    /** The data of a shake ("wobble") animation, when that is what this animation carries. */
    val containerAnimationConfig: ContainerAnimationConfig?
        get() = containerAnimationData as? ContainerAnimationConfig
}
