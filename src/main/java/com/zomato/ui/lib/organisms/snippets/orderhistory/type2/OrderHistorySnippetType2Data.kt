/*
 * Top-level Gson model of the type-2 snippet. It nests a top container, a list of item rows and a
 * bottom container, and carries the primary and secondary click actions.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every field defaults to null, so a payload without "items" gives null, not an empty list.
 * clickAction and secondaryClickActions override members of InteractiveBaseSnippetData.
 */
data class OrderHistorySnippetType2Data(
    @Expose @SerializedName("top_container") val topContainer: OrderHistorySnippetType2TopContainer? = null,
    @SerializedName("items") @Expose val items: List<OrderHistorySnippetType2Item>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: OrderHistorySnippetType2BottomContainer? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData
