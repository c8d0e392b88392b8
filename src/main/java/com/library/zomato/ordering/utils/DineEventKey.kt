package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/**
 * The key dine events (welcome screen navigation, order placed, payment success) travel under. It
 * is the same key as [BottomSheetHelper]'s, so the dine pages subscribed there hear them.
 */
object DineEventKey : EventKeyProvider {

    @JvmStatic
    val instance: DineEventKey
        get() = this

    override fun getKey(): String? = BottomSheetHelper.getKey()
}
