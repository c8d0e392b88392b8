/*
 * Holds the data for a collapsible timeline snippet, made of a header, timeline content, a footer
 * and a bottom separator. Fields marked with Expose and SerializedName map to JSON keys, while
 * spacing, radius and the extra tracking lists have no JSON names and are set only in code. The
 * expanded flag is mutable so the open or closed state can change after parsing. Impression
 * tracking runs once: trackImpression sets isTracked, and after that shouldTrack reports false.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import kotlin.jvm.internal.t
import java.io.Serializable

/**
 * Both accordion flags are nullable, so readers must handle null as well as the false and true
 * defaults.
 */
data class TimelineDataType2(
    @Expose
    @SerializedName("is_collapsible")
    var isCollapsible: Boolean? = false,
    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = true, // This field saves the value of accordian open/close state
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @Expose
    @SerializedName("footer")
    val footer: FooterType2? = null,
    @Expose
    @SerializedName("content")
    val content: TimelineDataType1? = null,
    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparatorType? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose
    @SerializedName("tracking_data")
    override val trackingDataList: List<TrackingData>? = null,
    override val cleverTapTrackingDataList: List<TrackingData>? = null,
    override val appsFlyerTrackingDataList: List<TrackingData>? = null,
    override var isTracked: Boolean = false,
    override val appsEventMetaDataList: List<TrackingData>? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val firestoreTrackingList: List<TrackingData>? = null
) : CustomRecyclerViewData(), Serializable, TrackingData2, ActionProvider, SpacingConfigurationHolder, UniversalRvData, RadiusProvider , RvItemData {

    /**
     * Neither impression nor click tracking is switched off for this item.
     */
    override fun disableImpressionTracking(): Boolean = false

    override fun disableClickTracking(): Boolean = false

    override fun trackImpression(position: Int) {
        // The flag is set before the tracker lookup, so the item counts as tracked even when that
        // lookup yields null and nothing is sent.
        isTracked = true
        t.h?.getAnalyticsTracker()?.let { it.trackImpression(this) }
    }

    /**
     * This becomes false after the first trackImpression and stays false until isTracked is reset.
     */
    override fun shouldTrack(): Boolean = !isTracked

}
