package com.library.zomato.ordering.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.MenuOfflineSearchConfig
import com.zomato.zdatakit.restaurantModals.Review

/**
 * Entry point of the ordering kit. The app installs its [communicator], [listener], [sdkConfig]
 * and [orderSdkInterface] when it starts; the kit reaches the app only through them.
 */
class OrderSDK private constructor() {

    /** Navigation the kit asks of the host app. */
    interface Communicator {
        fun openDeeplink(activity: Activity?, url: String?)
        fun openDeeplinkForResult(activity: Activity?, url: String?, requestCode: Int)
        fun onAppRatingDismissed(activity: Activity?)
        fun preparePayCart()
        fun openLogin(context: Context, source: String)
    }

    /** Screens of the host app that the kit opens. */
    interface Listener {
        fun openOrderFlow(activity: Activity, bundle: Bundle?)
        fun openEditReview(activity: Activity, resId: Int, review: Review)
    }

    /** Feature switches of the host app. */
    interface SdkConfig {
        fun isInAppUpdateEnabled(): Boolean
    }

    /** User state of the host app. */
    interface OrderSdkInterface {
        fun isGoldEnabled(): Boolean
        fun isGoldMember(): Boolean
        fun isProMember(): Boolean
        fun getUserId(): Int
        fun getCurrentTab(): String?
        /** The "gold unlocked" flag of the user's tracking info (gold pricing is unlocked for them). */
        fun getTrackingInfo(): Boolean
    }

    var applicationContext: Context? = null
    var communicator: Communicator? = null
    var listener: Listener? = null
    var sdkConfig: SdkConfig = object : SdkConfig {
        override fun isInAppUpdateEnabled(): Boolean = false
    }
    var orderSdkInterface: OrderSdkInterface = object : OrderSdkInterface {
        override fun isGoldEnabled(): Boolean = false
        override fun isGoldMember(): Boolean = false
        override fun isProMember(): Boolean = false
        override fun getUserId(): Int = 0
        override fun getCurrentTab(): String? = null
        override fun getTrackingInfo(): Boolean = false
    }
    var offlineSearchConfig: MenuOfflineSearchConfig? = null

    fun isGoldEnabled(): Boolean = orderSdkInterface.isGoldEnabled()

    fun isGoldMember(): Boolean = orderSdkInterface.isGoldMember()

    fun isProMember(): Boolean = orderSdkInterface.isProMember()

    fun getUserId(): Int = orderSdkInterface.getUserId()

    fun getCurrentTab(): String? = orderSdkInterface.getCurrentTab()

    fun getTrackingInfo(): Boolean = orderSdkInterface.getTrackingInfo()

    /** Sends the user to the app's login screen; [source] names the screen that asked. */
    fun openLogin(context: Context, source: String) {
        communicator?.openLogin(context, source)
    }

    fun openLoginPage(context: Context, source: String) = openLogin(context, source)

    fun openLoginFlow(context: Context, source: String) = openLogin(context, source)

    fun startLogin(context: Context, source: String) = openLogin(context, source)

    companion object {
        private const val MENU_CART_ACTIVITY = "com.library.zomato.ordering.menucart.views.MenuCartActivity"
        private const val DEEPLINK_SCHEME = "zomato://"

        @Volatile
        private var instance: OrderSDK? = null

        @JvmStatic
        fun getInstance(): OrderSDK = instance ?: synchronized(this) {
            instance ?: OrderSDK().also { instance = it }
        }

        /**
         * Opens the menu of [resId] with [bundle] as extras. [flags] are added to the intent when
         * given; [source] is passed on as "source".
         */
        @JvmStatic
        fun openMenuCart(resId: Int, context: Context?, bundle: Bundle?, flags: Int?, source: String?) {
            context ?: return
            val intent = Intent().setClassName(context, MENU_CART_ACTIVITY)
            bundle?.let { intent.putExtras(it) }
            intent.putExtra("res_id", resId)
            intent.putExtra("source", source)
            intent.putExtra("init_model", com.library.zomato.ordering.menucart.views.MenuCartActivity.createInitModel(0, intent.extras ?: Bundle()))
            flags?.let { intent.addFlags(it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openMenu(resId: Int, context: Context?, bundle: Bundle?, flags: Int?, source: String?) =
            openMenuCart(resId, context, bundle, flags, source)

        /** Opens the menu for a menu type rather than a restaurant id. */
        @JvmStatic
        fun startMenuActivity(type: String?, context: Context?, bundle: Bundle?, flags: Int?, source: String?) {
            context ?: return
            val intent = Intent().setClassName(context, MENU_CART_ACTIVITY)
            bundle?.let { intent.putExtras(it) }
            intent.putExtra("type", type)
            intent.putExtra("source", source)
            intent.putExtra("init_model", com.library.zomato.ordering.menucart.views.MenuCartActivity.createInitModel(0, intent.extras ?: Bundle()))
            flags?.let { intent.addFlags(it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Deeplink to the menu of [resId], opening its saved cart of [identifier]. */
        @JvmStatic
        fun getMenuDeeplink(
            openCart: Boolean,
            resId: Int,
            identifier: SavedCartIdentifier?,
            source: String?,
            postbackParams: String?
        ): String {
            val builder = Uri.parse(DEEPLINK_SCHEME + "menu/" + resId).buildUpon()
            if (openCart) builder.appendQueryParameter("open_cart", "1")
            identifier?.let { builder.appendQueryParameter("cart_identifier", it.name) }
            source?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("source", it) }
            postbackParams?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("postback_params", it) }
            return builder.build().toString()
        }

        /**
         * Deeplink for the saved cart aerobar of [savedCart]. The bar itself opens the cart; its
         * left part ([isLeftDeeplink]) opens the menu only. [aerobarListInfo] describes the bars
         * shown at the time and rides along as "aerobar_list_info".
         */
        @JvmStatic
        fun getSavedCartDeeplink(savedCart: SavedCart, aerobarListInfo: String?, isLeftDeeplink: Boolean): String {
            val deeplink = getMenuDeeplink(
                !isLeftDeeplink,
                savedCart.cartId,
                savedCart.cartIdentifier,
                "aerobar",
                savedCart.deeplinkPostBackParams
            )
            if (aerobarListInfo.isNullOrEmpty()) return deeplink
            return Uri.parse(deeplink).buildUpon()
                .appendQueryParameter("aerobar_list_info", aerobarListInfo)
                .build().toString()
        }

        /** Deeplink straight to the cart of [resId]. */
        @JvmStatic
        fun getCartDeeplink(resId: Int, source: String?): String =
            getMenuDeeplink(true, resId, SavedCartIdentifier.INSTANT_CART, source, null)
    }
}
