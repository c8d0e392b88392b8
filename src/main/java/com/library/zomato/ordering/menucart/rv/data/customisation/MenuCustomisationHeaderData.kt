package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ItemNutritionData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Header of the customisation sheet: the item's name and description (shown truncated until
 * "read more"), its bookmark button with the current bookmark [state], and its share button.
 */
data class MenuCustomisationHeaderData(
    val title: String?,
    val subtitle1: String? = null,
    val favButton: SocialButtonData? = null,
    var state: ToggleState = ToggleState.STATE_UNMARKED,
    var isTruncate: Boolean = true,
    val shareButton: SocialButtonData? = null
) : UniversalRvData {
    /** The item's additional info block under the header is expanded. */
    var isAdditionalDataExpanded: Boolean = false

    /** The item's nutrition facts, shown under the header of a healthy-meal sheet. */
    var nutrition: ItemNutritionData? = null

    /** The restaurant card shown with the header of a healthy-meal sheet. */
    var resCardData: UniversalRvData? = null

    /** The kind of customisation sheet the header belongs to; null for the plain sheet. */
    var menuType: CustomizationType? = null

    /** The item's tags shown under the header. */
    var tagsList: List<TagData> = emptyList()
}
