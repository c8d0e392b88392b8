package com.library.zomato.ordering.menucart.views

/**
 * A screen that can reload its content when the home tab asks for a refresh.
 */
interface TabHomeRefreshAction {
    fun onRefreshRequired()
}
