/*
 * Holds a media snippet's content, click action and top-right container, filled from JSON under
 * the Gson names on each field. It also tells an overflow indicator which kind of indicator to
 * draw for the snippet.
 */
package com.zomato.ui.lib.organisms.snippets.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowIndicatorProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextTopContainer

data class MediaSnippetType1Data(
        @SerializedName("media_content")
        @Expose
        val mediaContent: Media? = null,
        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null,
        @SerializedName("top_right_container")
        @Expose
        val topRightContainer: V2ImageTextTopContainer? = null) : BaseSnippetData(), RvItemHelper, UniversalRvData, OverflowIndicatorProvider {

    /**
     * Returns 1 when the media content carries network video data. Any other media gives 0, as
     * does a null content or null media data, so a snippet without media_content gives 0.
     */
    override fun getCustomIndicatorType(): Int{
        return if (mediaContent?.mediaData is NetworkVideoData) {
            1
        } else {
            0
        }
    }
}
