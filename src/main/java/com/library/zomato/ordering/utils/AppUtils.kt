/*
 * Holds app-wide state and helpers on a single object: the application context that each resource
 * getter reads, an optional logging provider exposed under many alias properties, and helpers for
 * text layout, flexbox attribute ids and SHA-256 hashing. The context must be assigned before any
 * string, color, dimension or drawable call, since each goes through getAppContext. Logging calls
 * forward to the provider when one is set and otherwise do nothing.
 */
package com.library.zomato.ordering.utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.application.zomato.R
import com.google.android.gms.internal.measurement.hc
import com.google.android.gms.internal.measurement.ic
import com.google.android.gms.measurement.internal.o0
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import java.security.MessageDigest

object AppUtils : EventKeyProvider, o0 {
    /**
     * Must be set before any getter below runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Application

    var cachedBitmap: Bitmap? = null
    var cachedFloat: Float? = null
    /**
     * When null, logMessage and logException do nothing, and every alias property below returns
     * null.
     */
    var crashLogger: AtomicLibInitProvider? = null

    /** Rewrites image urls before they are loaded (for example to ask for a given size); none by default. */
    var imageUrlProvider: com.zomato.ui.atomiclib.init.providers.ImageUrlProvider? = null

    /** The same provider as [crashLogger], under the names the kits read it by. */
    val atomicLibProvider: AtomicLibInitProvider? get() = crashLogger
    val atomicLibInitProvider: AtomicLibInitProvider? get() = crashLogger
    val atomicUiProvider: AtomicLibInitProvider? get() = crashLogger
    val atomicUiKitProvider: AtomicLibInitProvider? get() = crashLogger
    val uiKitProvider: AtomicLibInitProvider? get() = crashLogger
    val uiProvider: AtomicLibInitProvider? get() = crashLogger
    val initProvider: AtomicLibInitProvider? get() = crashLogger
    val instance: AtomicLibInitProvider? get() = crashLogger
    val crashlyticsProvider: AtomicLibInitProvider? get() = crashLogger

    fun getAppContext(): Application = context

    fun getString(@StringRes id: Int): String {
        return getAppContext().resources.getString(id)
    }

    /** Same as [getString]; kept under the second name the media kit calls it by. */
    fun getString2(@StringRes id: Int): String = getString(id)

    /**
     * Formats the resource with the number as its one argument, so a string "%d items" with 3
     * gives "3 items".
     */
    fun getStringWithNumber(@StringRes id: Int, formatArg: Int): String {
        return getAppContext().resources.getString(id, formatArg)
    }

    fun getColor(@ColorRes id: Int): Int {
        return androidx.core.content.ContextCompat.getColor(getAppContext(), id)
    }

    /**
     * Truncates the pixel value: 1.6px gives 1 and 0.3px gives 0.
     */
    fun getDimensionOffset(@DimenRes id: Int): Int {
        return getAppContext().resources.getDimensionPixelOffset(id)
    }

    /**
     * Rounds the pixel value and keeps a non-zero size at least 1px: 1.6px gives 2 and 0.3px gives
     * 1.
     */
    fun getDimensionSize(@DimenRes id: Int): Int {
        return getAppContext().resources.getDimensionPixelSize(id)
    }

    /**
     * Alias of getDimensionSize, with the same rounding.
     */
    fun getDimensionPixelSize(@DimenRes id: Int): Int = getDimensionSize(id)

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return androidx.core.content.ContextCompat.getDrawable(getAppContext(), id)
    }

    override fun zza(): Any? = (hc.b.a.zza() as ic).zzc()

    /**
     * The key is the fully qualified name com.library.zomato.ordering.utils.AppUtils.
     */
    override fun getKey(): String {
        return AppUtils::class.java.canonicalName
    }

    /**
     * Whether the chat opened by [appSource] is the unified chat: an app source is set and the
     * unified chat has a session (its access token is stored; signing out of chat clears it).
     */
    @JvmStatic
    fun isUnifiedChatEnabled(appSource: String?): Boolean =
        !appSource.isNullOrEmpty() &&
            !com.zomato.commons.helpers.SharedPrefsHelper.getString("chat_sdk_access_token", "").isNullOrEmpty()

    fun logMessage(tag: String?, message: String) {
        crashLogger?.log(tag, message)
    }

    @JvmStatic
    fun logException(throwable: Throwable) = crashLogger?.logException(throwable)

    /**
     * Builds a single-line BoringLayout with no extra line spacing (multiplier 1.0, add 0.0). Both
     * widths must be non-negative or require throws IllegalArgumentException. On API 33 and above
     * the constructor taking fallbackLineSpacing is used and metrics must be non-null, since it is
     * forced with !!; below 33 fallbackLineSpacing is ignored and metrics may be null.
     */
    fun createBoringLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        metrics: BoringLayout.Metrics?,
        alignment: Layout.Alignment,
        includePad: Boolean,
        fallbackLineSpacing: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int
    ): BoringLayout {
        require(width >= 0)
        require(ellipsizedWidth >= 0)
        return if (android.os.Build.VERSION.SDK_INT >= 33) {
            BoringLayout(
                text, paint, width, alignment, 1.0f, 0.0f, metrics!!, includePad,
                ellipsize, ellipsizedWidth, fallbackLineSpacing
            )
        } else {
            BoringLayout(
                text, paint, width, alignment, 1.0f, 0.0f, metrics, includePad,
                ellipsize, ellipsizedWidth
            )
        }
    }

    /**
     * Attribute id arrays filled once in init when the object is first accessed; code that reads a
     * TypedArray by position depends on this order.
     */
    val flexLayoutAttrs: IntArray
    val flexChildAttrs: IntArray

    init {
        flexLayoutAttrs = intArrayOf(
            R.attr.alignContent,
            R.attr.alignItems,
            R.attr.dividerDrawable,
            R.attr.dividerDrawableHorizontal,
            R.attr.dividerDrawableVertical,
            R.attr.flexDirection,
            R.attr.flexWrap,
            R.attr.justifyContent,
            R.attr.maxLine,
            R.attr.showDivider,
            R.attr.showDividerHorizontal,
            R.attr.showDividerVertical
        )

        flexChildAttrs = intArrayOf(
            R.attr.layout_alignSelf,
            R.attr.layout_flexBasisPercent,
            R.attr.layout_flexGrow,
            R.attr.layout_flexShrink,
            R.attr.layout_maxHeight,
            R.attr.layout_maxWidth,
            R.attr.layout_minHeight,
            R.attr.layout_minWidth,
            R.attr.layout_order,
            R.attr.layout_wrapBefore
        )
    }

    /**
     * Hashes the string's UTF-8 bytes and writes each of the 32 digest bytes as two lowercase hex
     * digits, giving 64 characters; a negative byte such as -1 becomes "ff".
     */
    fun sha256Hex(str: String): String {
        val sha256Algorithm = "SHA-256"
        return MessageDigest.getInstance(sha256Algorithm).digest(str.toByteArray()).map { "%02x".format(it) }
            .fold("") { str, it -> str + it }
    }
}
