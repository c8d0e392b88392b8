/*
 * Gson-mapped model for a type-1 timeline snippet: the expanded flag, the timeline entries and a
 * right icon are read from the JSON keys shown. spacingConfiguration carries no annotations and is
 * set in code. isExpanded is a var, so the expanded state can change after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline

data class TimelineDataType1(
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = false,
    @SerializedName("timeline")
    @Expose
    val timeline: List<Timeline>? = null,
    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder
