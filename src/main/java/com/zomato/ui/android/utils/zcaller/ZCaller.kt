package com.zomato.ui.android.utils.zcaller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Places a phone call to [number] from [activity]; [restaurantId] is the restaurant being called
 * (-1 when the number is not a restaurant's). The caller checks the call permission first.
 */
class ZCaller(val activity: Activity, val number: String?, val restaurantId: Int) {

    @SuppressLint("MissingPermission")
    fun call() {
        if (number.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ZCaller", "no app can place the call to restaurant $restaurantId", e)
        } catch (e: SecurityException) {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
        }
    }
}
