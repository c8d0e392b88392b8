package com.daldelia.quickdelivery.ui.screens.orderhistory

/**
 * Click callbacks of the shared search toolbar: the leading back image and the trailing action view.
 */
interface ToolbarActionHandler {
    fun onBackClicked()
    fun onActionClicked()
}
