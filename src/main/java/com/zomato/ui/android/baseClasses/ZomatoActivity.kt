package com.zomato.ui.android.baseClasses

import android.view.View
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/** Base of the app's web and content screens. */
open class ZomatoActivity : BaseActivity() {

    companion object {
        /** Shows a screen's own [ZToolBar] in place of the action bar. */
        @JvmStatic
        fun setupZToolbar(toolbar: ZToolBar?) {
            toolbar ?: return
            toolbar.visibility = View.VISIBLE
        }
    }
}
