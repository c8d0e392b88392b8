/*
 * Immutable status bar setting made of three values: whether to remove the dummy status bar,
 * whether the bar is dark or light, and its colour. The companion exposes five shared presets,
 * whose colours are read from ResourceHelper when the companion first loads. equals, hashCode and
 * toString all use the three fields, so configs are matched by value.
 */
package com.zomato.ui.android.baseClasses

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class StatusBarConfig(
    val shouldRemoveDummyStatusBar: Boolean,
    val statusBarColorType: StatusBarColorType,
    val statusBarColor: Int
) {

    enum class StatusBarColorType {
        DARK, LIGHT
    }

    companion object {
        @JvmStatic
        val lightConfig = StatusBarConfig(
            false,
            StatusBarColorType.LIGHT,
            ResourceHelper.getColor(R.color.status_bar_color)
        )
        @JvmStatic
        val darkConfig = StatusBarConfig(
            false,
            StatusBarColorType.DARK,
            ResourceHelper.getColor(R.color.sushi_black)
        )
        @JvmStatic
        val extraDarkConfig = StatusBarConfig(
            false,
            StatusBarColorType.DARK,
            ResourceHelper.getColor(R.color.extra_dark_black)
        )
        /**
         * The two transparent presets are the only ones that set shouldRemoveDummyStatusBar to
         * true.
         */
        @JvmStatic
        val lightConfigForTransparentStatusBar = StatusBarConfig(
            true,
            StatusBarColorType.LIGHT,
            ResourceHelper.getColor(R.color.color_transparent)
        )
        @JvmStatic
        val darkConfigForTransparentStatusBar = StatusBarConfig(
            true,
            StatusBarColorType.DARK,
            ResourceHelper.getColor(R.color.color_transparent)
        )
    }

    override fun toString(): String {
        return "StatusBarConfig(" +
                "shouldRemoveDummyStatusBar=$shouldRemoveDummyStatusBar, " +
                "statusBarColorType=${statusBarColorType}, " +
                "statusBarColor=$statusBarColor" + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusBarConfig) return false

        if (shouldRemoveDummyStatusBar != other.shouldRemoveDummyStatusBar) return false
        if (statusBarColorType != other.statusBarColorType) return false
        if (statusBarColor != other.statusBarColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: a true flag gives 31, the enum's hash is added, and that sum is multiplied by
        // 31 with the colour int added. Enum hashes are identity based, so the result can differ
        // between runs and should not be stored.
        var result = (if (shouldRemoveDummyStatusBar) 1 else 0) * 31
        result += statusBarColorType.hashCode()
        result = 31 * result + statusBarColor
        return result
    }
}
