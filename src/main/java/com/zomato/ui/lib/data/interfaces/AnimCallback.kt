package com.zomato.ui.lib.data.interfaces

/** Visibility thresholds between which list items run their scroll animations. */
interface AnimCallback {
    fun getLowerVisibilityThreshold(): Float
    fun getUpperVisibilityThreshold(): Float
}
