/*
 * Single hook for notifying a listener that listing content changed.
 */
package com.application.zomato.user.genericlisting.view

interface ListingCallback {
    fun onListingUpdated()
}
