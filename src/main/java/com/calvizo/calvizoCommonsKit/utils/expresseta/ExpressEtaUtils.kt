package com.calvizo.calvizoCommonsKit.utils.expresseta

/** The ETA texts of product cards, as [ExpressEtaHelper] works them out. */
object ExpressEtaUtils {

    /** Same as [ExpressEtaHelper.getEtaText]. */
    @JvmStatic
    @JvmOverloads
    fun getEtaText(merchantType: String?, etaText: String?, shouldSetWhiteBg: Boolean = false): CharSequence? =
        ExpressEtaHelper.getEtaText(merchantType, etaText, shouldSetWhiteBg)
}
