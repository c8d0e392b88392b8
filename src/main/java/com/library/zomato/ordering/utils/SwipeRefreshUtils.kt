/*
 * Holds a density conversion helper and two separate instances that report the same key and read a
 * value for o0 through ib.b.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import android.content.res.Resources
import com.application.zomato.R
import com.google.android.gms.internal.measurement.ib
import com.google.android.gms.measurement.internal.o0
import com.zomato.commons.events.KeyedEvent

class SwipeRefreshUtils : KeyedEvent, o0 {
    companion object {
        @JvmField
        val instance: SwipeRefreshUtils
        @JvmField
        var debugFlag: Boolean = false
        @JvmField
        val secondInstance: SwipeRefreshUtils
        @JvmField
        val swipeRefreshAttrs: IntArray
        init {
            instance = SwipeRefreshUtils()
            swipeRefreshAttrs = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)
            secondInstance = SwipeRefreshUtils()
        }
        /**
         * Multiplies by screen density, then adds 0.5 so that a caller truncating to Int rounds to
         * nearest: 5dp at density 1.5 gives 8.0f, which truncates to 8. The returned Float itself
         * is not rounded.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            val resources: Resources = context.resources
            return dp * resources.displayMetrics.density + 0.5f
        }
    }
    override fun getKey(): String {
        return SwipeRefreshUtils::class.java.canonicalName
    }
    /**
     * Returns the result of ib.b's zza().zze() as is, without the Int conversion that
     * CellItemBuilder applies.
     */
    override fun zza(): Any {
        // Touches the shared flag list before reading the value.
        val flags = com.google.android.gms.measurement.internal.q0.a_5
        return ib.b.zza().zze()
    }
}
