package com.library.zomato.ordering.utils

import com.zomato.ui.lib.init.providers.UiKitProvider

/** The providers the app gives the UI kits; [atomicProvider] is the snippet library's. */
object ProviderHolder {
    @JvmStatic
    val atomicProvider: UiKitProvider?
        get() = UiKitProviderHolder.provider
}
