package com.zomato.ui.lib.organisms.snippets.icontext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.io.Serializable

/**
 * How a social button (bookmark, like, share) looks: its icon when on ([buttonStateON]) and off
 * ([buttonStateOFF]), and the lottie [animationData] played when it is toggled on.
 */
data class SocialButtonConfig(
    @Expose @SerializedName("button_state_on") val buttonStateON: SocialButtonState? = null,
    @Expose @SerializedName("button_state_off") val buttonStateOFF: SocialButtonState? = null,
    @Expose @SerializedName("animation") var animationData: AnimationData? = null,
) : Serializable

/** One state of a social button: the icon shown (its click action included). */
data class SocialButtonState(
    @Expose @SerializedName("icon") val icon: IconData? = null,
) : Serializable
