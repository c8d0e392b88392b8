/*
 * Holds one image-and-text snippet: its media, corner radius, top-right container, tag and toggle
 * button, read by Gson through the serialized JSON keys. It also implements several shared
 * interfaces, so generic code can read its click action, toggle button, animation state and
 * tracking switches. The two tracking getters simply return the two flags set on the object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextTopContainer
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder

/**
 * The last three properties carry no Gson annotations, unlike the rest. Because every parameter
 * has a default, an object built without them has no overlay value and both tracking flags false,
 * so tracking stays on.
 */
data class V2ImageTextSnippetType68Data(
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("media_content") val mediaContent: Media? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("top_right_container") val topRightContainer: V2ImageTextTopContainer? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    var shouldShowImageOverlay: Boolean? = null,
    var disableSnippetImpressionTracking: Boolean = false,
    var disableSnippetClickTracking: Boolean = false
    ): BaseSnippetData(), AnimationStateHolder, RightToggleButtonHolder, RvItemHelper, ClickActionProvider, UniversalRvData {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString, and it always starts at 0.
     */
    override var currentAnimationState: Int = 0

    /**
     * Both overrides just read the matching flag, so setting disableSnippetClickTracking to true
     * makes the type-0 click path and other callers see tracking as disabled.
     */
    override fun disableClickTracking() = disableSnippetClickTracking

    override fun disableImpressionTracking() = disableSnippetImpressionTracking
}
