package com.daldelia.quickdelivery.ui.widgets.common.models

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
    @Expose @SerializedName("layout_config") val layoutConfig: LayoutConfig? = null
) : Serializable {

    data class WidgetTracking(
        @Expose @SerializedName("widget_meta") val widgetMeta: WidgetMeta? = null
    ) : Serializable
}
