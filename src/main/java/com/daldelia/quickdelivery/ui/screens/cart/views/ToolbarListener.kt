package com.daldelia.quickdelivery.ui.screens.cart.views

import com.daldelia.quickdelivery.common.RemoteConfigCallback

/**
 * Taps on the cart screen's toolbar: the back arrow and the search icon. The toolbar binding
 * reports them as the two outcomes of its listener: the leading image (back) as onSuccess, the
 * trailing image (search) as onError.
 */
interface ToolbarListener : RemoteConfigCallback {

    fun onBackClicked()

    fun onSearchClicked()

    override fun onSuccess() = onBackClicked()

    override fun onError() = onSearchClicked()
}
