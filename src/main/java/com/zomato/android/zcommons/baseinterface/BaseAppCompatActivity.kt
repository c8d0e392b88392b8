package com.zomato.android.zcommons.baseinterface

/** An app activity with the support action bar; see [BaseCommonsActivity]. */
open class BaseAppCompatActivity : BaseCommonsActivity()
