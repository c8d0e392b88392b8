package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69

/** Tells a type 69 item card with [id] that its quantity is now [count]. */
data class Type69CountPayload(
    val id: String?,
    val count: Int
)
