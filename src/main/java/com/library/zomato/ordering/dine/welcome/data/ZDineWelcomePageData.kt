package com.library.zomato.ordering.dine.welcome.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data

/**
 * The dine welcome page ready to bind, built from [DineWelcomePageData]: header texts in their
 * display styles, the logo, the carousel, the disclaimer, the buttons, the sanitization sheet to
 * open over the page and the blocker that guards the back press.
 */
class ZDineWelcomePageData(
    private val title: ZTextData,
    private val subtitle: ZTextData,
    private val logo: ZImageData,
    private val carouselData: ViewPagerSnippetType3Data?,
    private val disclaimerData: ZDineWelcomeDisclaimerData?,
    private val primaryButtonData: ButtonData?,
    private val secondaryButtonData: ButtonData?,
    private val sanitizationPageData: ZDineTableSanitizationPageData?,
    val blockerData: BlockerData?
) {

    fun getHeaderTitle(): ZTextData = title

    fun getHeaderSubtitle(): ZTextData = subtitle

    fun getLogo(): ZImageData = logo

    fun getCarouselData(): ViewPagerSnippetType3Data? = carouselData

    fun getDisclaimerData(): ZDineWelcomeDisclaimerData? = disclaimerData

    fun getPrimaryButtonData(): ButtonData? = primaryButtonData

    fun getSecondaryButtonData(): ButtonData? = secondaryButtonData

    /** The sanitization sheet to open over the page, if the page asks for one. */
    fun getSanitizationPageData(): ZDineTableSanitizationPageData? = sanitizationPageData
}
