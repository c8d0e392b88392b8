package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.calvizo.calvizoCommonsKit.utils.address.AddressStore

/**
 * Starts the quick-delivery screens (the Calvizo tab) once the home tabs show that tab, and hands
 * them the app's context, its deeplinks and the address they deliver to (kept in AddressStore).
 */
object QuickDeliveryInit {

    /** True once [initialize] has run; logout and address changes only reach the kit after that. */
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    val isInitialised: Boolean
        get() = isInitialized

    var appContext: Context? = null
        private set

    /** Sets the kit up with the application [context]; [force] sets it up again even when done before. */
    @JvmStatic
    fun initialize(context: Context, force: Boolean) {
        if (isInitialized && !force) return
        appContext = context.applicationContext
        isInitialized = true
    }

    /** Opens [deeplink] in this app from [activity]. */
    @JvmStatic
    fun openDeeplink(activity: Activity, deeplink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** The location the kit delivers to, or null before one is known. */
    @JvmStatic
    fun getLocationDetails(): LocationDetails? = AddressStore.locationAndAddress?.location

    /** The saved address the kit delivers to, or null before one is chosen. */
    @JvmStatic
    fun getUserAddress(): UserAddress? = AddressStore.locationAndAddress?.address
}
