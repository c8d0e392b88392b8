package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** One tab of a type 2 plan widget: its [id] and the plans listed under it. */
data class PlanWidgetSnippetType2TabData(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("items")
    val items: List<PlanWidgetSnippetType2ItemData>? = null
) : Serializable

/** One plan row of a type 2 plan widget; the row whose [id] is selected is highlighted. */
data class PlanWidgetSnippetType2ItemData(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitle: TextData? = null,
    @Expose
    @SerializedName("tag")
    val tag: TagData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData

/** Colours of plan rows in the selected and unselected state (border and background). */
data class PlanWidgetSnippetType2ColorConfigurationData(
    @Expose
    @SerializedName("selected_border_color")
    val selectedBorderColor: ColorData? = null,
    @Expose
    @SerializedName("unselected_border_color")
    val unselectedBorderColor: ColorData? = null,
    @Expose
    @SerializedName("selected_bg_color")
    val selectedBgColor: ColorData? = null,
    @Expose
    @SerializedName("unselected_bg_color")
    val unselectedBgColor: ColorData? = null
) : Serializable

/** Payload telling bound plan rows which plan is now selected. */
data class PlanWidgetSnippetType2SelectionPayload(val selectedId: String)
