package com.calvizo.calvizoCommonsKit.utils.expresseta

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan

/** The delivery-time (ETA) text shown on product cards. */
object ExpressEtaHelper {

    /**
     * The ETA to show on a card of a store of [merchantType] whose ETA is [etaText], or null when
     * there is none to show. With [shouldSetWhiteBg] the text is drawn on a white background.
     */
    @JvmStatic
    @JvmOverloads
    fun getEtaText(merchantType: String?, etaText: String?, shouldSetWhiteBg: Boolean = false): CharSequence? {
        if (etaText.isNullOrBlank()) return null
        if (!shouldSetWhiteBg) return etaText
        return SpannableString(etaText).apply {
            setSpan(BackgroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
