package com.zomato.ui.atomiclib.utils.rv.data


/**
 * Marks list data whose row is rebound, with the state as payload, when the screen's lifecycle state changes.
 * A row that scrolls by itself (a carousel) keeps in [shouldAutoScroll] whether it should go on scrolling
 * after such a change; data that never scrolls by itself reads null and ignores writes.
 */
interface LifecycleStateListenerData {
    var shouldAutoScroll: Boolean?
        get() = null
        set(value) {}
}
