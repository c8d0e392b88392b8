package com.calvizo.calvizoCommonsKit.utils.product

/**
 * Products the user has asked to be told about when they are back in stock ("notify me"), by
 * product id, for this app session. Product cards show such a product's notify-me text as done.
 */
object ProductUtils {

    @JvmStatic
    val productIds: MutableList<Int> = mutableListOf()
}
