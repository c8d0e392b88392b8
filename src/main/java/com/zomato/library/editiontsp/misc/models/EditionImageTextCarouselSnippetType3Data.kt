/*
 * Holds the type-3 carousel items through the generic view-pager base and lets the list apply
 * per-side spacing taken from a settable SpacingConfiguration.
 */
package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

class EditionImageTextCarouselSnippetType3Data :
    BaseViewPagerSnippetData<EditionImageTextCarouselSnippetType3ItemData>(),
    UniversalRvData,
    SpacingConfigurationHolder{

    /**
     * Nothing here reads this from JSON, so it stays null until a caller assigns it after
     * construction.
     */
    override var spacingConfiguration: SpacingConfiguration? = null

    /**
     * Each side getter forwards to the SpacingConfigurationHolder implementation rather than to
     * any other supertype's.
     */
    override val bottomSpacing: Int
        get() = super<SpacingConfigurationHolder>.bottomSpacing

    override val leftSpacing: Int
        get() = super<SpacingConfigurationHolder>.leftSpacing

    override val rightSpacing: Int
        get() = super<SpacingConfigurationHolder>.rightSpacing

    override val topSpacing: Int
        get() = super<SpacingConfigurationHolder>.topSpacing
}
