/*
 * Holds one text row for recycler lists: title, icon, tag and action, plus optional spacing,
 * corner radii and a separator flag, with tracking fields inherited from BaseTrackingData.
 */
package com.zomato.ui.lib.data.listing

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * topRadius and bottomRadius are mutable, so corners can change after construction; spacing and
 * radii default to null and shouldShowSeparator to false.
 */
data class TextListingData(
    val title: TextData?,
    val icon: IconData?,
    val tag: TagData?,
    val actionItemData: ActionItemData?,
    override val spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val shouldShowSeparator: Boolean = false
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder, RadiusProvider
