package com.zomato.ui.android.baseClasses

import android.view.View

/** Base of the screens that show the shared toolbar (set up with setUpToolbar; getToolbar gives the design toolbar). */
open class BaseToolbarActivity : BaseActivity() {

    /** Sets up the toolbar with [title]; the same as [setUpToolbar]. */
    fun setupActionBar(title: String?, showBackButton: Boolean, iconType: Int, listener: View.OnClickListener?) =
        setUpToolbar(title, showBackButton, iconType, listener)
}
