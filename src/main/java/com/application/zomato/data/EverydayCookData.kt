package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable

/**
 * Opens the full-screen showcase of an everyday cook: its video (played muted at first) with a title, and
 * a strip at the bottom whose tap runs [BottomContainer.clickAction].
 */
class EverydayCookData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("video") val videoData: NetworkVideoData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null
) : ActionData {

    /** The strip at the bottom of the showcase: its text and what a tap on it does. */
    class BottomContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
