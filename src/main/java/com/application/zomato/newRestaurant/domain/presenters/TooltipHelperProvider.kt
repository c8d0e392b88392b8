/*
 * Supplies a new NitroTooltipHelper on every call, wherever a function returning one is expected.
 */
package com.application.zomato.newRestaurant.domain.presenters

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper

internal object TooltipHelperProvider : () -> NitroTooltipHelper {
    override fun invoke(): NitroTooltipHelper {
        return NitroTooltipHelper()
    }
}
