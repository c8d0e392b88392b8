/*
 * Lets a fragment run its own step when back is pressed.
 */
package com.zomato.chatsdk.baseClasses

interface BackPressHandler {
    fun handleBackPress()
}
