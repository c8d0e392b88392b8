/*
 * Lets an activity show and hide logout progress: requestLogout passes true before the request,
 * and onPostLogout passes false on the main thread.
 */
package com.application.zomato.main

interface LogoutCallback {
    fun onLogoutProgress(inProgress: Boolean)
}
