package com.zomato.ui.android.aerobar

/**
 * Shared state of the aerobar pager: the [Type] of bar being shown and the [timestamp] of the
 * last time the pager was shown or scrolled.
 */
object AeroBarHelper {

    /** The two aerobar styles, "aerobar_type_1" and "aerobar_type_2" in the stored config. */
    enum class Type {
        TYPE_1,
        TYPE_2;

        companion object {
            /** The style the stored config picks for this process. */
            @JvmStatic
            fun current(): Type = if (AerobarManager.isAerobarType2()) TYPE_2 else TYPE_1
        }
    }

    /** When the aerobar pager was last shown or scrolled, in milliseconds; 0 before that. */
    @JvmStatic
    var timestamp: Long = 0L
}
