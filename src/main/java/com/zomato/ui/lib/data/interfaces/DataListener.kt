package com.zomato.ui.lib.data.interfaces

/** Receives list data when it is ready. */
interface DataListener {
    fun onDataReceived(data: Any?)
}
