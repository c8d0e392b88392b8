// Stands in for com.google.android.play.core.assetpacks.h1: in the shipped app the shrinker merged a set of
// static helpers into this class (non-fatal crash logging and breadcrumbs, crash-report user keys, the
// review-page intent, the packing of an (x, y) offset, Compose's border-stroke factory b, Compose's
// rememberUpdatedState j0, and N, whether a node-kind mask includes layout nodes). Crash reporting is a plain local stand-in (no network).
package com.google.android.play.core.assetpacks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

object h1 {
    private const val TAG = "CrashLogger"

    /** Records a caught (non-fatal) exception. */
    @JvmStatic
    fun a0(t: Throwable?) {
        if (t != null) Log.e(TAG, "non-fatal", t)
    }

    /** Records a non-fatal error described by a message. */
    @JvmStatic
    fun b0(message: String?) {
        Log.e(TAG, message ?: "")
    }

    /** Records a non-fatal error given by its code (e.g. a failed Play services connection). */
    @JvmStatic
    fun b0(code: Int) {
        Log.e(TAG, "error code $code")
    }

    /** Breadcrumb for a screen lifecycle event (event, screen kind, screen name). */
    @JvmStatic
    fun J(event: Any?, type: Any?, name: String?) {
        Log.i(TAG, "$type $name $event")
    }

    /** Crash-report user id. */
    @JvmStatic
    fun n0(userId: String?) {
        Log.i(TAG, "user id: $userId")
    }

    /** Crash-report user name. */
    @JvmStatic
    fun o0(userName: String?) {
        Log.i(TAG, "user name: $userName")
    }

    /** Intent for a restaurant's reviews page; [extras] (built for [resId]) carry the restaurant. */
    @JvmStatic
    fun R(resId: Int, context: Context, extras: Bundle?): Intent {
        val intent = Intent().setClassName(context, "com.application.zomato.review.display.view.ReviewDisplayActivity")
        if (extras != null) intent.putExtras(extras)
        return intent
    }

    /** Packs an (x, y) offset into one Long, x in the high 32 bits and y in the low 32 bits. */
    @JvmStatic
    fun e(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Border stroke of [width] dp in [color] (the shrunk BorderStroke factory). */
    @JvmStatic
    fun b(width: Float, color: Long): androidx.compose.foundation.f = androidx.compose.foundation.f(width, color)

    /** Border stroke of [width] dp in [color]. */
    @JvmStatic
    fun b(width: Float, color: androidx.compose.ui.graphics.Color): androidx.compose.foundation.f =
        androidx.compose.foundation.f(width, color.value.toLong())

    /** [value] as composition state (Compose's rememberUpdatedState); here a fixed state. */
    @JvmStatic
    fun <T> j0(value: T, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.j1<T> =
        androidx.compose.runtime.j1Of(value)

    /** Whether the node-kind mask [kind] includes layout nodes (kind bit 2). */
    @JvmStatic
    fun N(kind: Int): Boolean = (kind and 2) != 0
}
