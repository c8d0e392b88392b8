package com.zomato.ui.atomiclib.data.interfaces

/** Data with the [id] the server gave it. */
interface IdentifierProvider {
    val id: String?
}
