/*
 * Loading status of a screen: idle, or loading with a message.
 */
package com.application.zomato.login.v2

sealed class LoadingState {
    object Idle : LoadingState()
    data class Loading(val message: String) : LoadingState()
}
