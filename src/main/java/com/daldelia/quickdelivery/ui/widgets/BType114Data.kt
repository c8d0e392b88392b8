package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * Data of the cart's shipment header widget (type 114): the shipment's title, its two header
 * texts (shown as "left - right"), its icon, and the snippet config that shapes its corners.
 */
class BType114Data(
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("left_header") @Expose
    val leftHeader: String? = null,
    @SerializedName("right_header") @Expose
    val rightHeader: String? = null,
    @SerializedName("shipment_icon_uri") @Expose
    val shipmentIconUri: String? = null,
    @SerializedName("snippet_config") @Expose
    val snippetConfig: SnippetConfig? = null
) : BaseWidgetData()
