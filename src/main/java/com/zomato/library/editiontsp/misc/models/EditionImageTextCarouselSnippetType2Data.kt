/*
 * Declares the second carousel snippet type. It has the same shape as the first but pages over
 * EditionImageTextCarouselSnippetType2ItemData items.
 */
package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

class EditionImageTextCarouselSnippetType2Data : BaseViewPagerSnippetData<EditionImageTextCarouselSnippetType2ItemData>(),
    UniversalRvData, SpacingConfigurationHolder {
    /**
     * This is null until code assigns it after construction, and Gson does not fill it through an
     * annotated key.
     */
    override var spacingConfiguration: SpacingConfiguration? = null
}
