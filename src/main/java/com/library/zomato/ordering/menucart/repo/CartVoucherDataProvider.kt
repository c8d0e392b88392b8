package com.library.zomato.ordering.menucart.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import java.io.Serializable

/**
 * The cart page's promo state: the code the user picked or typed on the promo page (sent with the
 * next cart call), the voucher the last cart response applied, and what promo tracking reads.
 */
class CartVoucherDataProvider {

    /* Picked on the promo page */

    /** The code picked or typed on the promo page; "" once cleared. */
    var promocode: String? = null

    /** Whether [promocode] was typed by the user rather than picked from the list. */
    var promotyped: Boolean = false

    /** The id of the picked promo; 0 when it has none. */
    var promocodeid: Int = 0

    /** The voucher picked on the promo page, when the page sent one. */
    var voucher: Voucher? = null

    /** The picked voucher, as the tracking calls read it. */
    val selectedVoucher: Voucher?
        get() = voucher

    /** The promo's offer type; "" once cleared. */
    var promoType: String? = null

    /** How the promo was picked, for tracking (for example "offer_wall_tapped"). */
    var promoTypeTrackingEvent: String? = null

    /** The state of the cart's promo checkbox; true once a salt offer replaced the promo. */
    var checkBoxState: Boolean = false

    /* Applied from the cart */

    /** A code to apply with the next cart call, and where it was applied from ("cart"). */
    var voucherCodeToApply: String? = null
    var voucherApplySource: String? = null

    /** True after the user removed the applied promo, so it is not applied again. */
    var voucherRemoved: Boolean = false

    /** The voucher the last cart response applied; null when none is applied. */
    var appliedVoucher: AppliedVoucher? = null

    /** The code of [appliedVoucher]. */
    val appliedVoucherCode: String?
        get() = appliedVoucher?.voucherCode

    /** The code the cart runs with: the applied one, else the one picked on the promo page. */
    val voucherCode: String?
        get() = appliedVoucher?.voucherCode ?: voucherCodeToApply ?: promocode?.takeIf { it.isNotEmpty() }

    /** Every code the last cart response applied. */
    var voucherCodes: List<String>? = null

    /** The id of the typed promo code; null when the code was not typed. */
    val enteredPromoCodeID: Int?
        get() = if (promotyped) promocodeid else null

    /** The tracking payload of the applied promo. */
    var voucherTrackingData: String? = null

    /** The applied promo as purchase tracking reports it. */
    var voucherInfoV14: String? = null

    /** A voucher as the cart response returns it once applied. */
    data class AppliedVoucher(
        @SerializedName("voucher_code")
        @Expose
        val voucherCode: String? = null,
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("subtitle")
        @Expose
        val subTitle: String? = null
    ) : Serializable
}
