package com.library.zomato.ordering.dine.welcome.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** The disclaimer strip of the dine welcome page, ready to bind: its text and background colour. */
class ZDineWelcomeDisclaimerData(
    val disclaimerTitle: ZTextData?,
    val disclaimerBgColor: ColorData?
) {
    companion object {
        /** Null when the page sent no disclaimer. */
        @JvmStatic
        fun getFromNetworkData(data: DineWelcomePageData.DisclaimerData?): ZDineWelcomeDisclaimerData? {
            data ?: return null
            return ZDineWelcomeDisclaimerData(ZTextData.Companion.create(22, data.title), data.bgColor)
        }
    }
}
