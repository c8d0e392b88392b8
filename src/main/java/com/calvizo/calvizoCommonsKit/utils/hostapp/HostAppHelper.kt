package com.calvizo.calvizoCommonsKit.utils.hostapp

import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType

/**
 * Which host app the kit runs in, and that app's UI config. This build is the ZOMATO host.
 */
object HostAppHelper {

    /**
     * Per-host UI config; the search bar's hint replaces the layout's hint when set.
     */
    data class HostAppConfig(val searchBar: SearchBarConfig? = null)

    data class SearchBarConfig(val hint: String? = null)

    @JvmStatic
    var currentHostAppType: HostAppType = HostAppType.ZOMATO

    @JvmStatic
    var config: HostAppConfig = HostAppConfig()

    @JvmStatic
    fun getHostAppType(): HostAppType = currentHostAppType

    /** The id of the host's current cart; null while the host has none. */
    private var currentCartId: Int? = null

    @JvmStatic
    fun getCartId(): Int? = currentCartId

    @JvmStatic
    fun setCartId(cartId: Int?) {
        currentCartId = cartId
    }

    /** The host app as a number (the position of its [HostAppType]). */
    @JvmStatic
    fun getHostApp(): Int? = currentHostAppType.ordinal
}

/**
 * The host app type, for callers outside the helper.
 */
val hostAppType: HostAppType
    get() = HostAppHelper.currentHostAppType
