package com.application.zomato.zomatoPay.success.viewRenderer

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The rating row of the pay success page: its title, the stars (none below [minRating], [rating]
 * filled), whether they can still be changed, and the action a tap on a star runs.
 */
class ZomatoPayRatingData(
    val titleData: ZTextData?,
    val clickAction: ActionItemData?,
    val minRating: Int?,
    var rating: Int?,
    val isEditable: Boolean,
    override val spacingConfiguration: SpacingConfiguration?
) : UniversalRvData, SpacingConfigurationHolder
