package com.zomato.ui.atomiclib.utils.rv.helper

interface SpanLayoutProvider {
    // Splits the given span across the configured number of layout sections
    fun getItemSpan(spanDefault: Int): Int {
        var rSpan = spanDefault
        spanLayoutConfig?.let {
            it.layoutSectionCount?.let {
                // Integer division: 12 over 3 sections gives 4, 10 over 3 gives 3; a count of 0
                // throws.
                rSpan /= it
            }
        }
        return rSpan
    }

    var spanLayoutConfig: SpanLayoutConfig?

    /** Splits a row of [spanCount] grid columns between the sections of a provider's layout. */
    object SpanCalculator {
        @JvmStatic
        fun adjustItemSpan(provider: SpanLayoutProvider, spanCount: Int): Int =
            provider.spanLayoutConfig?.layoutSectionCount?.takeIf { it > 0 }?.let { spanCount / it } ?: spanCount
    }
}
