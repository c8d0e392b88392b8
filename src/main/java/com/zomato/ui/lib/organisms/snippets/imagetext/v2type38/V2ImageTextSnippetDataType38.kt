/*
 * A list snippet's data is built from Gson-read JSON fields plus three unannotated ones. Its
 * supertypes let the recycler list treat it as a tappable, selectable, spaced, span-aware item
 * with a background color. The item's spans follow SpanLayoutProvider's rule, and isSelected,
 * imageData, id, bgColor and the two config fields are var, so they can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.SelectableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class V2ImageTextSnippetDataType38(
    @SerializedName(value = "image") @Expose override var imageData: ImageData? = null,
    @SerializedName(value = "post_body") @Expose val postBody: String? = null,
    @SerializedName(value = "title") @Expose override val titleData: TextData? = null,
    @SerializedName(value = "click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName(value = "overlay_icon") @Expose val imageBottomRightIcon: IconData? = null,
    var selectedOverLayConfig: SelectedOverlayData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    @SerializedName("is_selected") @Expose override var isSelected: Boolean? = false,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("id") @Expose override var id: String?= null,
    @SerializedName(value = "secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("show_custom_view") @Expose val showCustomView: Boolean? = false,
    @SerializedName(value = "bg_color") @Expose override var bgColor: ColorData? = null,

    ) : InteractiveBaseSnippetData(), ActionItemProvider, UniversalRvData, RvItemHelper,
    SpacingConfigurationHolder,SpanLayoutProvider, HasTagData, SelectableItem, BgColorProvider, ActionProvider{

    /**
     * The supertype is named in super<SpanLayoutProvider>, so the span for a given totalSpanCount
     * comes from that interface's default and not from any other inherited version.
     */
    override fun getItemSpan(totalSpanCount: Int): Int {
        return super<SpanLayoutProvider>.getItemSpan(totalSpanCount)
    }
}
