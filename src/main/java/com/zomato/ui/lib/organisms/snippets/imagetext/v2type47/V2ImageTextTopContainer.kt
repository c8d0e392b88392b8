/*
 * Describes the block parsed from the snippet's top_container key, holding titles, a subtitle read
 * from subtitle1, background and border colours, a click action and media. Title, subtitle and
 * click action override inherited properties, so code written against those supertypes can read
 * them without knowing this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media

data class V2ImageTextTopContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("right_title")
    @Expose
    val rightTitleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("media")
    @Expose
    val media: Media? = null,
    var disableImpressionTracking: Boolean = false,
) : BaseTrackingData(), BgColorHolder, ClickActionProvider {
    /**
     * Returns the constructor flag, which has no JSON key; as a data-class property it also counts
     * in equals, hashCode and copy.
     */
    override fun disableImpressionTracking(): Boolean {
        return disableImpressionTracking
    }
}
