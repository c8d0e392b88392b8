package com.library.zomato.ordering.utils

import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.ResourceHelper

/** Small helpers of the ordering screens: formatted resource strings and non-fatal crash logging. */
object CommonUtils {

    /** The string [resId] formatted with [args], e.g. the "limit exceeded" text with its limit. */
    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = ResourceHelper.getString(resId, *args)

    /** Records [throwable] as a non-fatal crash. */
    @JvmStatic
    fun logException(throwable: Throwable?) {
        h1.a0(throwable)
    }
}
