package com.zomato.ui.android.baseClasses

/** Base of the app's screens: a [BaseActivity] with the shared toolbar and status bar handling. */
open class BaseAppActivity : BaseActivity()
