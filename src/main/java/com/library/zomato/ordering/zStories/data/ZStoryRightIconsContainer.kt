package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.button.ToggleButtonData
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
    val moreIcon: IconData? = null,
    /** The bookmark toggle of the story. */
    @Expose
    @SerializedName("toggle_button_container")
    val toggleButtonContainer: ToggleButtonContainer? = null
) : Serializable {
    /** Holds the story's bookmark [toggleButton]. */
    data class ToggleButtonContainer(
        @Expose
        @SerializedName("toggle_button")
        val toggleButton: ToggleButtonData? = null
    ) : Serializable
}
