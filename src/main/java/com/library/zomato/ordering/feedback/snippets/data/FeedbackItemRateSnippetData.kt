/*
 * Holds the display data for one feedback rating row in a recycler list, with text, rate items,
 * star or vote rating data, a click action and tracking data. By implementing the spacing,
 * visibility, journey, layout and radius holder interfaces, it lets shared list code read these
 * settings through those types and, where the property is a var, change them in place.
 */
package com.library.zomato.ordering.feedback.snippets.data

import com.library.zomato.ordering.feedback.data.JourneyConfig
import com.library.zomato.ordering.feedback.data.JourneyConfigHolder
import com.library.zomato.ordering.feedback.data.VisibilityHolder
import com.library.zomato.ordering.feedback.data.VoteRatingData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.snippets.StarRatingData

/**
 * Every property except extraData has a default, so extraData must always be passed. Being a data
 * class, two instances are equal only when all constructor properties match, including the mutable
 * ones at the time of comparison.
 */
data class FeedbackItemRateSnippetData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val topRightInfo: ZTextData? = null,
    override val leftConfigIcon: IconData? = null,
    override val journeyConfig: JourneyConfig? = null,
    val rateItems: List<FeedbackRateItem>? = null,
    val rateItemsPosition: String? = null,
    override var isExpanded: Boolean = false,
    override var isExpandable: Boolean = false,
    val extraData: Any,
    override var isVisible: Boolean = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var autoExpanded: Boolean = false,
    val clickAction: ActionItemData? = null,
    val shouldDisableTap: Boolean = false,
    val starRatingData: StarRatingData? = null,
    val voteRatingData: VoteRatingData? = null,
    val type: ItemType? = null,
    val trackingDataProvider: TrackingData2? = null,
    override val journeyLeftImage: ImageData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null
) : UniversalRvData,
    SpacingConfigurationHolder,
    VisibilityHolder,
    JourneyConfigHolder,
    LayoutConfigHolder,
    RadiusProvider {

    /**
     * The type property defaults to null, so readers must handle a missing value besides these two
     * constants.
     */
    enum class ItemType {
        HEADER,
        RATE_ITEM
    }
}
