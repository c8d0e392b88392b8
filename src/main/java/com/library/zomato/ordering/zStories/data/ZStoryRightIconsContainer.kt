package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * Icons shown at the right edge of a type 4 story: share and more. A missing icon is hidden.
 */
data class ZStoryRightIconsContainer(
    @Expose
    @SerializedName("share_icon")
    val shareIcon: IconData? = null,
    @Expose
    @SerializedName("more_icon")
    val moreIcon: IconData? = null
) : Serializable
