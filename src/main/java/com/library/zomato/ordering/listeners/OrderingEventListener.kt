package com.library.zomato.ordering.listeners

import com.library.zomato.ordering.db.SavedCartIdentifier

/** Told when saved carts change, so the app can update the bars that offer them. */
interface OrderingEventListener {
    /** The saved cart of this kind changed or was removed. */
    fun updateSavedCart(types: SavedCartIdentifier?)

    /** Redraws the texts of every saved-cart bar. */
    fun updateSubtitles()

    /** Removes every saved-cart bar except the instant cart's. */
    fun removeAllExceptInstant()

    /** The id the app uses for bars of this cart kind, -1 for none. */
    fun getCartTypeId(types: SavedCartIdentifier?): Int

    /** Forgets the stored saved-cart config. */
    fun clearSavedCartConfig()
}
