package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import java.io.Serializable

/**
 * The refund timeline row of an order page ("RefundTimelineVR"): a collapsible timeline with a
 * header, its steps and a footer, drawn by a type 2 timeline.
 */
data class RefundTimelineData(
    @Expose @SerializedName("is_collapsible") val isCollapsible: Boolean? = false,
    @Expose @SerializedName("is_expanded") val isExpanded: Boolean? = true,
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("footer") val footer: FooterType2? = null,
    @Expose @SerializedName("content") val content: TimelineDataType1? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparatorType? = null
) : UniversalRvData, Serializable
