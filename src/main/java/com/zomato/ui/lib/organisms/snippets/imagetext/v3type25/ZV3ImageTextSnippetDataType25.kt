/*
 * Holds the content and styling of one image-text card, filled from JSON by Gson through the
 * @SerializedName keys. The view in this package reads the title, subtitle and top image from it,
 * along with the colours, corner radius, stroke width and the inactive, selected and shimmer
 * flags. The view also writes isSelected back into this object when the selection state changes.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.StateListAnimatorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class ZV3ImageTextSnippetDataType25(
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius:Int? = null,
    @SerializedName("stroke_width") @Expose var strokeWidth:Int? = null,
    
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("top_image") @Expose val topImage: ImageData? = null,
    @SerializedName("is_inactive") @Expose val isInactive: Boolean? = false,
    @SerializedName("start_shimmer") @Expose val startShimmer: Boolean? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean? = false,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("id") @Expose override val id: String? = null,
    override var shouldRemoveStateListAnimator: Boolean = true
) : InteractiveBaseSnippetData(), RvItemHelper, UniversalRvData,
    BgColorHolder,
    BgColorProvider, StateListAnimatorHolder
