package com.library.zomato.ordering.dine.welcome.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data

/**
 * The dine welcome page ready to bind, built from [DineWelcomePageData]: header texts in their
 * display styles, the logo, the carousel, the disclaimer, the buttons and the blocker that guards
 * the back press.
 */
class ZDineWelcomePageData(private val data: DineWelcomePageData) {

    val blockerData: BlockerData?
        get() = data.blockerData

    fun getHeaderTitle(): ZTextData = ZTextData.Companion.create(44, data.headerData?.title)

    fun getHeaderSubtitle(): ZTextData = ZTextData.Companion.create(23, data.headerData?.subtitle)

    fun getLogo(): ImageData? = data.headerData?.logo

    fun getCarouselData(): ViewPagerSnippetType3Data? = data.carouselData

    fun getDisclaimerData(): ZDineWelcomeDisclaimerData? =
        ZDineWelcomeDisclaimerData.getFromNetworkData(data.disclaimerData)

    fun getPrimaryButtonData(): ButtonData? = data.primaryButtonData

    fun getSecondaryButtonData(): ButtonData? = data.secondaryButtonData

    /** The sanitization sheet to open over the page, if the page asks for one. */
    fun getSanitizationPageData(): DineTableSanitizationData? = data.sanitizationData
}
