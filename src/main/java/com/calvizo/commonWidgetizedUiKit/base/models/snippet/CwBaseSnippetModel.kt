package com.calvizo.commonWidgetizedUiKit.base.models.snippet

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.SnippetJsonDeserializer
import com.google.gson.annotations.JsonAdapter
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One snippet of a widgetized page: its widget type, the parsed snippet data for that type, its
 * tracking and its layout config. Data is null when the widget type is unknown.
 */
@JsonAdapter(SnippetJsonDeserializer::class)
data class CwBaseSnippetModel(
    val widgetType: String?,
    val data: UniversalRvData?,
    val tracking: BaseTrackingData?,
    val layoutDetails: CwLayoutDetails?
) : Serializable
