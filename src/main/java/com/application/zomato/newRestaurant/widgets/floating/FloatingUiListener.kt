/*
 * Seven action callbacks, each invoked by ZFloatingBarContentLayout.onClick, though not in button
 * order.
 */
package com.application.zomato.newRestaurant.widgets.floating

interface FloatingUiListener {
    fun onFirstAction()
    fun onSecondAction()
    fun onThirdAction()
    fun onFourthAction()
    fun onFifthAction()
    fun onSixthAction()
    fun onSeventhAction()
}
