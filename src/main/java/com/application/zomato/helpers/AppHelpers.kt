package com.application.zomato.helpers

import android.content.pm.PackageManager
import android.os.Build
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * App-wide values kept in the shared preferences (the signed-in user, the restaurant in use, how
 * often the user has logged in, server flags) and the app's own version code.
 */
object AppHelpers {

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = SharedPrefsHelper.putBoolean(key, value)

    /** Stores a server flag; a missing flag is stored as false. */
    @JvmStatic
    fun setFlag(key: String, value: Boolean?) = SharedPrefsHelper.putBoolean(key, value ?: false)

    /** The id of the signed-in user, 0 when nobody is signed in. */
    @JvmStatic
    fun getUserId(): Int = SharedPrefsHelper.getInt("uid", 0)

    /** The third of AppUtils.isLoggedIn's stored values: the id the login keeps ("uid"), 0 when signed out. */
    @JvmStatic
    fun getRestaurantId(): Int = SharedPrefsHelper.getInt("uid", 0)

    /** How many times the user has logged in on this install. */
    @JvmStatic
    fun getLoginCount(): Int = SharedPrefsHelper.getInt("login_count", 0)

    /** The installed app's version code, 0 if the package cannot be read. */
    @JvmStatic
    fun getVersionCode(): Int = try {
        val context = ResourceHelper.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}
