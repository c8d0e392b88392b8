package com.zomato.ui.atomiclib.utils.rv

/**
 * A view whose layout is inflated later (e.g. off the main thread). Binds asked for before it is
 * inflated wait in [pendingBindings] and run once it is.
 */
interface InflatableView {
    val isInflated: Boolean
    val pendingBindings: MutableList<InflatableView.() -> Unit>
}
