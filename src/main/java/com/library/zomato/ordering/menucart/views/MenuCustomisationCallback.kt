/*
 * Declares a Boolean isHandled query and an onDismissRequested callback for implementers.
 */
package com.library.zomato.ordering.menucart.views

interface MenuCustomisationCallback {
    fun isHandled(): Boolean

    fun onDismissRequested()
}
