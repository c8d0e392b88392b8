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
}

/**
 * The host app type, for callers outside the helper.
 */
val hostAppType: HostAppType
    get() = HostAppHelper.currentHostAppType
