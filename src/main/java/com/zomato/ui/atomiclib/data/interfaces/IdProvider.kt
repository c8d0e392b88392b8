package com.zomato.ui.atomiclib.data.interfaces

/** List data with the [id] the server gave it. */
interface IdProvider {
    val id: String?
}
