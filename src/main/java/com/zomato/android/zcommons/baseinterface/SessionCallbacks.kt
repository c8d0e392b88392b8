package com.zomato.android.zcommons.baseinterface

/** Session events the login flow reports; a login is passed on to the observers of [UserLoggedInObservable]. */
object SessionCallbacks {
    @JvmStatic
    fun onLogin() = UserLoggedInObservable.notifyUserLoggedIn()
}
