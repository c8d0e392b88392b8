package com.daldelia.quickdelivery.base.rv.updater

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.lang.ref.WeakReference

/**
 * Keeps the adapter a screen's list currently uses, so changes can be applied to it; a new
 * adapter replaces the one attached before. Held weakly, so the updater does not keep a
 * destroyed list alive.
 */
open class BaseRvUpdater {

    private var adapterRef: WeakReference<UniversalAdapter>? = null

    /** Makes [adapter] the one changes go to. */
    fun attach(adapter: UniversalAdapter) {
        adapterRef = WeakReference(adapter)
    }
}
