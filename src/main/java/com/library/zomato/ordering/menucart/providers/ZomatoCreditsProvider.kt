/*
 * Holds credit flags that the cart reads through CartDataProvider.ZomatoCreditDataProvider.
 * shouldUseCredits stays null until assigned, while canUseCredits starts as true. creditsInfo is
 * stored but neither override returns it.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo

class ZomatoCreditsProvider : CartDataProvider.ZomatoCreditDataProvider {

    var shouldUseCredits: Boolean? = null
    var creditsInfo: ZomatoCreditsInfo? = null
    var canUseCredits: Boolean = true

    override fun shouldUseZomatoCredits(): Boolean? {
        return shouldUseCredits
    }

    override fun canUseZomatoCredits(): Boolean {
        return canUseCredits
    }
}
