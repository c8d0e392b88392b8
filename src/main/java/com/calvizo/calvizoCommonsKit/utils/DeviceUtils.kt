package com.calvizo.calvizoCommonsKit.utils

import android.content.res.Resources

/**
 * Facts about the device's display, read from the system display metrics (so they do not depend
 * on the context of any screen).
 */
object DeviceUtils {

    /** Height of the device's display in pixels. */
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels
}
