/*
 * Describes one review text-input item for a feedback screen's list, with an optional heading,
 * placeholder, entered text, character limits and font size, and it fits the list's shared
 * visibility, spacing, journey, layout and corner-radius contracts through the interfaces it
 * implements.
 */
package com.library.zomato.ordering.feedback.snippets.data

import com.library.zomato.ordering.feedback.data.JourneyConfig
import com.library.zomato.ordering.feedback.data.JourneyConfigHolder
import com.library.zomato.ordering.feedback.data.VisibilityHolder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * placeHolder is the only parameter without a default, so every construction must pass it. All
 * constructor properties, mutable ones included, feed the generated equals, hashCode and copy.
 * Changing text, isVisible, isExpanded, spacing or radii therefore changes the item's equality and
 * hash.
 */
data class FeedbackReviewInputSnippetData(
    val heading: ZTextData? = null,
    val placeHolder: ZTextData?,
    override var isVisible: Boolean = false,
    override val journeyConfig: JourneyConfig? = null,
    val extraData: Any? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var text: String? = null,
    val minCharLimit: Int = 50,
    val maxCharLength: Int = Int.MIN_VALUE,
    val trackingDataProvider: TrackingData2? = null,
    override var isExpanded: Boolean = false,
    override var isExpandable: Boolean = false,
    override val leftConfigIcon: IconData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    val etFontSize: Int = 14,
    override val journeyLeftImage: ImageData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null) : UniversalRvData, VisibilityHolder, SpacingConfigurationHolder,
    JourneyConfigHolder, LayoutConfigDataHolder, RadiusProvider
