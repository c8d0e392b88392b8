package com.zomato.ui.android.baseClasses

/** Base of the screens that show the shared toolbar (set up with setUpToolbar). */
open class BaseToolbarActivity : BaseActivity()
