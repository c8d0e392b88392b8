/*
 * Describes one category card item for a recycler list. Gson fills the image, name, selection
 * flag, click actions and animation type from their JSON keys. The other fields have no
 * @SerializedName, so code has to set them. The card view reads animationType once per bind and
 * then sets it back to NONE.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class ImageTextSnippetDataTypeCategoryCard(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("name") @Expose val nameData: TextData,
    @SerializedName("is_selected") @Expose val isSelected: Boolean?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("animation_type") @Expose var animationType: AnimationType? = AnimationType.NONE,
    var indicatorVisibility: Boolean? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    var categoryId: String,
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider
