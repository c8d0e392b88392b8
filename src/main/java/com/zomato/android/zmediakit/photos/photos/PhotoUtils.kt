package com.zomato.android.zmediakit.photos.photos

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers for the photos the camera takes. */
object PhotoUtils {

    /** A new file name for a picture: "<prefix>_<yyyyMMdd_HHmmssSSS>.jpg". */
    @JvmStatic
    fun createFileName(prefix: String): String =
        prefix + "_" + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + ".jpg"
}
