/*
 * A Gson model for a type-21 image-text snippet. It maps the JSON keys image, title, subtitle1,
 * click_action and secondary_click_actions onto overridden base properties. Every field is
 * nullable and defaults to null, so a missing key becomes null rather than an error. The class
 * also turns off the click and impression tracking that its base types expose as hooks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class ImageTextSnippetDataType21(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper {
    /**
     * Returns true no matter what the fields hold.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    /**
     * Also unconditional. ImageTextSnippetType21View does not consult this hook, since it fires
     * its own impression callback from isTracked.
     */
    override fun disableImpressionTracking(): Boolean {
        return true
    }
}
