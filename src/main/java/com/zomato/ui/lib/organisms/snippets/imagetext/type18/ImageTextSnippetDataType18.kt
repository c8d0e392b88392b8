/*
 * A Gson-mapped data model for one image-and-text snippet: a main image, an optional overlay
 * image, a title, a subtitle, click actions, a background colour and a corner radius. The last
 * three fields carry layout and card settings. Both tracking hooks return true on every call.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder

data class ImageTextSnippetDataType18(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("overlay_image") val overlayImage: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    override var cardUIData: CardUIData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var titleLayoutConfigData: LayoutConfigData = LayoutConfigData()
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper,
    ActionProvider, CardUIHolder, LayoutConfigDataProvider {

    /**
     * Hard-coded to true for every instance, as is disableImpressionTracking below. The view
     * reports impressions itself through the isTracked flag.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    override fun disableImpressionTracking(): Boolean {
        return true
    }
}
