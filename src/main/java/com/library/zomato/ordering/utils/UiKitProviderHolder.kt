package com.library.zomato.ordering.utils

import com.zomato.ui.lib.init.providers.UiKitProvider

/** The app's snippet-library provider (its tracker, logging and click handling), once the app set it. */
object UiKitProviderHolder {
    @JvmStatic
    val provider: UiKitProvider?
        get() = kotlin.jvm.internal.t.h
}
