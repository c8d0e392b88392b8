/*
 * Describes one image-and-title snippet read from JSON, with each @SerializedName mapping a key
 * such as click_action or secondary_click_actions onto a property. Many properties override
 * members of the implemented interfaces, so list adapters and click handling can read them through
 * those types. spanLayoutConfig and bgColor carry no Gson annotations and are mutable. Layout
 * state for bottom spacing lives in the class body.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.EditionKycSnippetClickListener

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; when an object is
 * built through it, absent keys keep these values, for example a missing is_inactive stays false.
 */
data class ImageTextSnippetDataType1(
        @Expose
        @SerializedName("image")
        override val imageData: ImageData? = null,
        @Expose
        @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose
        @SerializedName("click_action")
        override val clickAction: ActionItemData? = null,
        override var spanLayoutConfig: SpanLayoutConfig? = null,
        override var bgColor: ColorData? = null,
        @Expose
        @SerializedName("id")
        override val id : String? = null,
        @Expose
        @SerializedName("is_inactive")
        val isInactive : Boolean = false,
        @Expose
        @SerializedName("tag")
        override var tagData: TagData? = null,
        @Expose
        @SerializedName("secondary_click_actions")
        override val secondaryClickActions: List<ActionItemData>? = null,
        @Expose
        @SerializedName("corner_radius")
        val cornerRadius: Int? = null
) : InteractiveBaseSnippetData(),
        UniversalRvData,
        ActionItemProvider,
        HasTagData,
        RvItemHelper,
        ActionProvider,
        SpanLayoutProvider,
        BgColorProvider,
        ClickTrackable,
        EditionKycSnippetClickListener
{

        // Body properties are excluded from the generated equals, hashCode, toString and copy, so
        // two items differing only here compare equal, and copy resets them to false and 0.
        override var isBottomPaddingInit: Boolean = false

        override var bottomSpacing: Int = 0

        // Qualifies the super call so the span always comes from SpanLayoutProvider's
        // implementation, for whatever screenSpan the caller passes.
        override fun getItemSpan(screenSpan: Int): Int {
                return super<SpanLayoutProvider>.getItemSpan(screenSpan)
        }

}
