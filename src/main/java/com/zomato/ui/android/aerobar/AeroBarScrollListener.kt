/*
 * Callback through which aerobar pages report scroll or drag progress.
 */
package com.zomato.ui.android.aerobar

interface AeroBarScrollListener {
    fun onScrollProgress(alpha: Float, isDrag: Boolean)
}
