/*
 * Defines the Gson model for a type-28 image-text snippet. Each annotated field is read from its
 * JSON key and is null when that key is absent. The right container holds progress and texts, and
 * the bottom container holds a title strip. The click actions override the interactive base data
 * that the snippet renderers consume.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The class adds no members of its own, so the interfaces are met through the overridden
 * properties and the base class.
 */
data class V3ImageTextSnippetDataType28(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
    @SerializedName("bg_image") @Expose val bgImageData: ImageData? = null,
    @SerializedName("right_container") @Expose val rightContainer: V3Type28RightContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: V3Type28BottomContainer? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    GradientColorDataHolder,
    RvItemHelper
