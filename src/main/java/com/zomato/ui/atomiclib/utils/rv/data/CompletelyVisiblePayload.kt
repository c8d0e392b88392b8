package com.zomato.ui.atomiclib.utils.rv.data

/** Payload of a rebind that tells a row whether it is now completely visible. */
data class CompletelyVisiblePayload(val visible: Boolean)
