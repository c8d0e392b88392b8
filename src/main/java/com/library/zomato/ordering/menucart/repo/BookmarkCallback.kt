/*
 * Handles the result of a bookmark request for one menu item, whose id comes in as the String tag.
 * On success it clears the item's bookmark id and pushes an unmarked favourite state. On failure
 * it shows an error toast and pushes a marked state. Values are set directly on LiveData, so both
 * callbacks must run on the main thread.
 */
package com.library.zomato.ordering.menucart.repo

import com.application.zomato.R
import com.library.zomato.ordering.data.BookmarkResponseData
import com.library.zomato.ordering.menucart.network.MenuCartCallback
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.commons.helpers.ResourceHelper

class BookmarkCallback(val sharedModel: MenuCartSharedModelImpl, val wasMarked: Boolean?) : MenuCartCallback {

    override fun onSuccess(data: BookmarkResponseData?, tag: Any?) {
        val itemId = tag as? String
        if (itemId != null) {
            val zMenuItem = sharedModel.menuItemMap[itemId]
            zMenuItem?.bookmarkId = null
            // The bookmark-change event is sent only when wasMarked is false or null.
            if (wasMarked != true) {
                sharedModel.bookmarkChangeLiveData.value = Pair(itemId, false)
            }
            sharedModel.itemFavouriteLiveData.value = MenuItemFavPayload(ToggleState.STATE_UNMARKED, itemId, false)
        }
    }

    override fun onFailure(tag: Any?) {
        // The toast is set even when the tag is not a String.
        sharedModel.errorToastLiveData.value = ResourceHelper.getString(R.string.error_try_again)
        val itemId = tag as? String
        if (itemId != null) {
            sharedModel.itemFavouriteLiveData.value = MenuItemFavPayload(ToggleState.STATE_MARKED, itemId, true)
        }
    }
}
