/*
 * Looks up strings, colours, dimensions, drawables and display metrics through one shared context
 * property. If nothing was set, the property's getter fills appContextRef from the current
 * application, found by reflection, so early calls still work while an application exists. The
 * setter keeps the application context, so a passed activity is not retained. The many aliases
 * forward to three base dimension lookups: getDimension (float), getDimensionPixelOffset and
 * getDimensionPixelSize.
 */
package com.zomato.commons.helpers

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Reads strings, colours, dimensions and drawables from the application's resources.
 * The application sets [context] once at start; until then the current application is used.
 */
object ResourceHelper {

    /**
     * Null until the setter runs or the first read of context fills it.
     */
    private var appContextRef: Context? = null

    @JvmStatic
    var context: Context
        /**
         * The JvmName gives Java callers requireContext(). Without it, the property getter's JVM
         * name would clash with the explicit getContext() function below.
         */
        @JvmName("requireContext") get() = appContextRef ?: currentApplication().also { appContextRef = it }
        @JvmName("setContext") set(value) {
            // Falls back to the value itself when applicationContext is null.
            appContextRef = value.applicationContext ?: value
        }

    @JvmStatic
    val appContext: Context
        get() = context

    @JvmStatic
    fun getContext(): Context = context

    /**
     * Calls ActivityThread.currentApplication() by reflection. A null result fails the as? cast
     * and raises IllegalStateException. Outside an Android runtime, Class.forName throws instead.
     */
    private fun currentApplication(): Context {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
        return app as? Context ?: throw IllegalStateException("ResourceHelper used before the application context was set")
    }

    @JvmStatic
    fun getString(id: Int): String = context.getString(id)

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun getFormattedString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun getStringWithInt(id: Int, value: Int): String = context.getString(id, value)

    @JvmStatic
    fun getStringWithLong(id: Int, value: Long): String = context.getString(id, value)

    @JvmStatic
    fun getStringWithCount(id: Int, count: Int): String = context.getString(id, count)

    @JvmStatic
    fun getStringWithArg(id: Int, arg: Any?): String = context.getString(id, arg)

    @JvmStatic
    fun getStringWithArgs(id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColor(ctx: Context, id: Int): Int = ContextCompat.getColor(ctx, id)

    @JvmStatic
    fun getColorInt(id: Int): Int = getColor(id)

    @JvmStatic
    fun getColorDrawable(id: Int): ColorDrawable = ColorDrawable(getColor(id))

    /** The colour [id] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun getColorWithAlpha(alpha: Float, id: Int): Int {
        // Keeps the RGB bits and replaces the alpha byte. For example, alpha 0.5 gives 127.5,
        // truncated to 127 (0x7F), so colour 0xFF112233 becomes 0x7F112233. Alpha 1.5 is clamped
        // to 1 and gives 255.
        val color = getColor(id)
        val a = (alpha.coerceIn(0f, 1f) * 255).toInt()
        return (color and 0x00FFFFFF) or (a shl 24)
    }

    /** The colour that the theme attribute [attr] resolves to. */
    @JvmStatic
    fun getColorFromAttr(attr: Int): Int {
        // resolveRefs is true. An attribute that points to a colour resource is looked up by its
        // id; otherwise its literal data is returned. An attribute missing from the theme leaves
        // the fresh TypedValue at data 0, which is returned.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return if (typedValue.resourceId != 0) getColor(typedValue.resourceId) else typedValue.data
    }

    @JvmStatic
    fun getThemeColor(attr: Int): Int = getColorFromAttr(attr)

    /**
     * A null from ContextCompat ends in a NullPointerException here, so the return type can stay
     * non-null.
     */
    @JvmStatic
    fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    @JvmStatic
    fun getDimension(id: Int): Float = context.resources.getDimension(id)

    /** [id] in whole pixels (the offset, rounded down), as most callers size views with it. */
    @JvmStatic
    fun getDimen(id: Int): Int = getDimensionPixelOffset(id)

    @JvmStatic
    fun getDimenFloat(id: Int): Float = getDimension(id)

    @JvmStatic
    fun getDimensionF(id: Int): Float = getDimension(id)

    /**
     * Truncates to whole pixels: 10.6px gives 10, and 0.3px gives 0.
     */
    @JvmStatic
    fun getDimensionPixelOffset(id: Int): Int = context.resources.getDimensionPixelOffset(id)

    @JvmStatic
    fun getDimenPixelOffset(id: Int): Int = getDimensionPixelOffset(id)

    @JvmStatic
    fun getDimenOffset(id: Int): Int = getDimensionPixelOffset(id)

    /**
     * Rounds instead: 10.6px gives 11. Any non-zero size gives at least 1 pixel, so 0.3px gives 1.
     */
    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenPixelSize(id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenInt(id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPx(id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getPixels(id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenPixels(id: Int): Int = getDimensionPixelSize(id)

    /** The dimension [id] in pixels. */
    @JvmStatic
    fun dpToPx(id: Int): Int = getDimensionPixelSize(id)

    /**
     * These are the metrics of the application context's resources, not of any particular window.
     */
    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = context.resources.displayMetrics
}
