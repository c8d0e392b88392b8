package com.zomato.ui.android.baseClasses

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/** Base of the screens that show the shared toolbar (set up with setUpToolbar). */
open class BaseToolbarActivity : BaseActivity() {

    /** Sets up the toolbar with [title]; the same as [setUpToolbar]. */
    fun setupActionBar(title: String?, showBackButton: Boolean, iconType: Int, listener: View.OnClickListener?) =
        setUpToolbar(title, showBackButton, iconType, listener)

    /** The design toolbar of the layout (the first ZToolBar in the window), or null when it has none. */
    fun getToolbar(): ZToolBar? = findZToolBar(window?.decorView)

    private fun findZToolBar(view: View?): ZToolBar? {
        if (view is ZToolBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findZToolBar(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
