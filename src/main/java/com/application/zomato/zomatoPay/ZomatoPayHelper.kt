package com.application.zomato.zomatoPay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartInitModel
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartActivity
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.commons.helpers.SharedPrefsHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Helpers shared by the pay-at-restaurant screens. */
object ZomatoPayHelper {

    /** Comma type 1: '.' groups thousands and ',' marks decimals (1.234,5); any other type the reverse. */
    private const val COMMA_TYPE_DECIMAL_COMMA = 1

    /**
     * The formatter for amounts of the given comma type: thousands grouped, at most two decimals,
     * e.g. 1,234.5 (or 1.234,5 for comma type 1).
     */
    @JvmStatic
    fun createFormatter(currencyCommaType: Int): DecimalFormat {
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        if (currencyCommaType == COMMA_TYPE_DECIMAL_COMMA) {
            symbols.groupingSeparator = '.'
            symbols.decimalSeparator = ','
        } else {
            symbols.groupingSeparator = ','
            symbols.decimalSeparator = '.'
        }
        return DecimalFormat("#,##0.##", symbols).apply {
            maximumFractionDigits = 2
            isGroupingUsed = true
        }
    }

    /**
     * The pay-at-restaurant cart for a "pay" link (V2 or V3, as the app start's cart version says): "res_id" and "order_id" name the restaurant and
     * the bill, "source" where the link came from; every query parameter is posted with the cart's
     * requests.
     */
    @JvmStatic
    fun buildIntent(context: Context, uri: Uri): Intent {
        val params = HashMap<String, String>()
        uri.queryParameterNames?.forEach { name -> params[name] = uri.getQueryParameter(name) ?: "" }
        // The cart version the app start stored ("zpay_cart_version"): 3 opens the V3 cart, which the
        // menu-cart screen hosts as its pay cart; before any app start named one, the V2 cart.
        if (SharedPrefsHelper.getInt("zpay_cart_version", 2) >= 3) {
            val initModel = MenuCartInitModel(
                uri.getQueryParameter("res_id")?.toIntOrNull() ?: 0,
                interactionSource = uri.getQueryParameter("source") ?: "deeplink",
                queryParamsMap = params,
                orderId = uri.getQueryParameter("order_id"),
                isPayV3Cart = true,
                // The pay cart is a full page (the navigator places it in the full-page cart container).
                cartConfigMode = CartConfigMode.full_page
            )
            return Intent(context, MenuCartActivity::class.java).putExtra("init_model", initModel).putExtra("init_mode", 1)
        }
        val initModel = ZomatoPayV2CartInitModel(
            orderId = uri.getQueryParameter("order_id"),
            resId = uri.getQueryParameter("res_id")?.toIntOrNull(),
            source = uri.getQueryParameter("source") ?: "deeplink",
            postParams = params
        )
        val extras = Bundle().apply { putSerializable(ZomatoPayV2CartInitModel.KEY, initModel) }
        return ZomatoPayV2CartActivity.newIntent(context, extras)
    }

    /** Intents of the pages the restaurant and pay screens open. */
    object CurrencyFormatHelper {

        /**
         * The restaurant's info ("know more") page for [resId], opened from [from] with the tap's
         * tracking params. The page is named by class so this helper does not need it built.
         */
        @JvmStatic
        fun getIntent(context: Context, resId: Int, from: String?, clickTrackingMap: Map<String, String>?): Intent =
            Intent().setClassName(context, "com.application.zomato.newRestaurant.view.AboutRestaurantActivity").apply {
                putExtra("res_id", resId)
                putExtra("source", from)
                clickTrackingMap?.let { putExtra("click_tracking_params", HashMap(it)) }
            }
    }
}
