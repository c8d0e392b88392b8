package com.calvizo.calvizoCommonsKit.base.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.calvizo.calvizoCommonsKit.models.QdStatusBarConfig

/** The quick-delivery screens' activity: it sets the status bar the way the screen's state asks. */
open class BaseActivity : AppCompatActivity() {

    /**
     * Colors the status bar and its icons as [config] says. With [fitsSystemWindows] false the
     * content is laid out under the status bar (for a transparent bar), with true below it.
     */
    fun setStatusBarConfig(config: QdStatusBarConfig, fitsSystemWindows: Boolean) {
        window.statusBarColor = config.statusBarColor
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            config.colorType == QdStatusBarConfig.StatusBarColorType.LIGHT
    }
}
