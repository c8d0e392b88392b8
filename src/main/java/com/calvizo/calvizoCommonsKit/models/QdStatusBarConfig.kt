package com.calvizo.calvizoCommonsKit.models

import android.graphics.Color

/**
 * How a quick-delivery screen wants the status bar: [colorType] LIGHT is a light bar with dark icons,
 * DARK a dark bar with light icons, drawn in [statusBarColor].
 */
data class QdStatusBarConfig(
    val colorType: StatusBarColorType = StatusBarColorType.LIGHT,
    val statusBarColor: Int = Color.TRANSPARENT
) {

    enum class StatusBarColorType { LIGHT, DARK }

    companion object {
        /** A see-through status bar with dark icons, for screens whose content runs under it. */
        @JvmStatic
        val lightStatusBarTransparent = QdStatusBarConfig(StatusBarColorType.LIGHT, Color.TRANSPARENT)
    }
}
