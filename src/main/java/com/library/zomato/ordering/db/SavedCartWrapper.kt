/*
 * Blocking helper that reads a saved cart through database, which stays null until assigned.
 */
package com.library.zomato.ordering.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object SavedCartWrapper {

    var database: SavedCartDB? = null

    fun getSavedCart(identifier: SavedCartIdentifier?): SavedCart? {
        // Blocks the caller until the IO-dispatched query returns; a null identifier means
        // O2_CART.
        return runBlocking {
            withContext(Dispatchers.IO) {
                database?.savedCartDao()?.getCart(identifier ?: SavedCartIdentifier.O2_CART)
            }
        }
    }
}
