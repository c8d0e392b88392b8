package com.zomato.android.zcommons.baseinterface

/** An app activity; see [BaseCommonsActivity]. */
open class BaseActivity : BaseAppCompatActivity()
