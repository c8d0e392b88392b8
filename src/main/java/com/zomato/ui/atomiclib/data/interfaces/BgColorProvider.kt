package com.zomato.ui.atomiclib.data.interfaces


/** Data identified by an id. */
interface BgColorProvider {
    val id: String?
        get() = null
}
