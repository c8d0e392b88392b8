/*
 * Describes one list item that pairs a title with a tag, an action item, an icon and an optional
 * rating snippet. It meets several list-rendering interfaces by overriding their properties from
 * constructor parameters.
 */
package com.zomato.ui.lib.data.listing

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.snippets.SnippetDataInterface
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AccessibleData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Only title, tag, actionItemData and iconData have no defaults, and ratingSize defaults to
 * RatingDefaults.DEFAULT_RATING_SIZE. The radii and contentDescription are var, so they can change
 * after construction, which also changes equals and hashCode.
 */
data class TextTagItemData(
    val title: TextData?,
    val tag: TagData?,
    val actionItemData: ActionItemData?,
    val iconData: IconData?,
    override val spacingConfiguration: SpacingConfiguration? = null,
    val ratingSnippetData: RatingSnippetItemData? = null,
    override val ratingSize: String = RatingDefaults.DEFAULT_RATING_SIZE,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var contentDescription: AccessibilityVoiceOverData? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder, SnippetDataInterface, RadiusProvider, AccessibleData
