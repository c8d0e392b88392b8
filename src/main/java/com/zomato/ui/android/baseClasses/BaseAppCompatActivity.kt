package com.zomato.ui.android.baseClasses

/** Base of the AppCompat screens built on view models. */
open class BaseAppCompatActivity : BaseActivity()
