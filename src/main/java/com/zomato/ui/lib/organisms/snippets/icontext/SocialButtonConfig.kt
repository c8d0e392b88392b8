package com.zomato.ui.lib.organisms.snippets.icontext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * How a social button (bookmark, like) looks: its icon and title in each state and the lottie
 * [animationData] played when it is toggled on.
 */
data class SocialButtonConfig(
    @Expose @SerializedName("selected_icon") val selectedIcon: IconData? = null,
    @Expose @SerializedName("unselected_icon") val unselectedIcon: IconData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("animation") var animationData: AnimationData? = null,
) : Serializable
