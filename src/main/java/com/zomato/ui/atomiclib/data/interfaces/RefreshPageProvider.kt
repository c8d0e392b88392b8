package com.zomato.ui.atomiclib.data.interfaces

/** The data of a page refresh; the refresh call sends [postBody] (a JSON object). */
interface RefreshPageProvider {
    val postBody: String?
}
