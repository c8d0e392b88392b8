package com.zomato.ui.atomiclib.data.interfaces


/** Marks data that a list can find again by its identity, the [id] it came with. */
interface IdentifiableData {
    val id: String?
}
