package com.zomato.loginkit.common

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import java.util.UUID

/** Query parameters that every login-kit request carries. */
object LoginKitUtils {

    private const val DEVICE_ID_KEY = "login_kit_device_id"

    /** The app's network client id, as the "client_id" query parameter. */
    @JvmStatic
    fun getClientId(): Map<String, String> = mapOf("client_id" to NetworkUtils.getNetworkId())

    /** This install's id (made once and kept in the preferences), as the "device_id" query parameter. */
    @JvmStatic
    fun getDeviceId(): Map<String, String> {
        val id = SharedPrefsHelper.getString(DEVICE_ID_KEY, null)?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString().also { SharedPrefsHelper.putString(DEVICE_ID_KEY, it) }
        return mapOf("device_id" to id)
    }
}
