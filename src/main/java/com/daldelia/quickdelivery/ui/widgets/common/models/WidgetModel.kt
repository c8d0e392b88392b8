package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One widget of a server-driven page: its widget type, its data, the tracking block that identifies it and its layout hints.
 */
open class WidgetModel<T>(
    @Expose @SerializedName("type") val type: Int? = null,
    @Expose @SerializedName("data") val data: T? = null,
    @Expose @SerializedName("tracking") val tracking: WidgetTracking? = null,
    @Expose @SerializedName("layout_config") val layoutConfig: LayoutConfig? = null,
    /** How many cards share a row of the grid (12 columns are split among them). */
    @Expose @SerializedName("grid_span") val gridSpan: Float? = null,
    /** The sibling widgets of this one (the variants of a product card, each a widget). */
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>>? = null,
    /** The actions the widget fires on its events, by event name. */
    @Expose @SerializedName("trigger_actions") val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>?>? = null,
    /** The widget's extra data beside [data] (its type depends on the widget type). */
    @Expose @SerializedName("meta") val meta: Any? = null
) : Serializable {

    data class WidgetTracking(
        @Expose @SerializedName("widget_meta") val widgetMeta: WidgetMeta? = null
    ) : Serializable
}
