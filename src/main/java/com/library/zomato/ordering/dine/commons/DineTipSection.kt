/*
 * Holds one dine page tip section as parsed by Gson: title and subtitle, tip config, the list of
 * tip pills, a clear button and a section-level click action.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key "button" fills clearButtonData and "identifier" fills id. type and id override
 * DinePageSection members, and id is a var so it can be reassigned after parsing.
 * BgColorProvider's members are used as that interface defines them.
 */
data class DineTipSection(
        @SerializedName("type") @Expose override val type: String? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("tip_config") @Expose val tipConfig: DineTipConfig? = null,
        @SerializedName("click_action") @Expose val commonTipItemTapClickAction: ActionItemData? = null,
        @SerializedName("items") @Expose val items: List<DineTipPillData>? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("button") @Expose val clearButtonData: ButtonData? = null,
        @SerializedName("identifier") @Expose override var id: String? = null
) : DinePageSection, Serializable, BgColorProvider
