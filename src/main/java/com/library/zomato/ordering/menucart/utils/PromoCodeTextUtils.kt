package com.library.zomato.ordering.menucart.utils

import androidx.annotation.StringRes
import com.zomato.commons.helpers.ResourceHelper

/**
 * Texts that speak of an offer code, worded either as a promo code or as a coupon code; the
 * coupon wording is used once [useCouponWording] is switched on for the user's market.
 */
object PromoCodeTextUtils {

    @JvmStatic
    var useCouponWording: Boolean = false

    /** The text of [promoRes], or of [couponRes] when codes are called coupons. */
    @JvmStatic
    fun getText(@StringRes promoRes: Int, @StringRes couponRes: Int): String =
        ResourceHelper.getString(if (useCouponWording) couponRes else promoRes)
}
