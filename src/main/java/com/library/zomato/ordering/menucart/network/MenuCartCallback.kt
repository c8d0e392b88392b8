package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.BookmarkResponseData

/**
 * Result of a menu item bookmark request. [tag] is whatever the request was sent with (the item
 * id for bookmarks).
 */
interface MenuCartCallback {
    fun onSuccess(data: BookmarkResponseData?, tag: Any?)
    fun onFailure(tag: Any?)
}
