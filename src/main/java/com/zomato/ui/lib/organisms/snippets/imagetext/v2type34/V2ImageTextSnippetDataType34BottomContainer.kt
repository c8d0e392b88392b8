/*
 * Holds the parsed data for the bottom strip of a v2 type 34 image-text snippet: background color,
 * title, top separator and click action. Gson fills each annotated field from its JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field defaults to null, so a JSON key that is absent leaves that part unset. bgColor is a
 * var and can be changed after parsing, while the others are fixed. bgColor and titleData override
 * members declared by the supertypes.
 */
data class V2ImageTextSnippetDataType34BottomContainer(
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("top_separator") @Expose val bottomTopSeparator: SnippetConfigSeparator? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
): BaseTrackingData(), ActionProvider, HasTagData
