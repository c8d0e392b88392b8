package com.zomato.loginkit.helpers

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zomato.loginkit.LoginKitConfig

/**
 * Starts the Google sign-in of a login screen. The account picker's result comes back to the
 * screen's onActivityResult under [REQUEST_CODE]; a BaseLoginActivity reads it there and tells
 * [signInHelper]'s listener (the callback given to the last [signIn]).
 */
class GoogleLoginHelper(private val activity: Activity) {

    val signInHelper = GoogleSignInHelper()

    /** Opens the Google account picker; [listener] hears the chosen account, a failure or a cancel. */
    fun signIn(listener: GoogleSignInHelper.GoogleSignInListener) {
        if (activity.isFinishing) return
        signInHelper.listener = listener
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        // The server checks the id token, which Google only issues for the server's client id.
        LoginKitConfig.googleServerClientId?.takeIf { it.isNotBlank() }?.let { builder.requestIdToken(it) }
        val client = GoogleSignIn.getClient(activity, builder.build())
        activity.startActivityForResult(client.signInIntent, REQUEST_CODE)
    }

    /** The same as [signIn]. */
    fun connect(listener: GoogleSignInHelper.GoogleSignInListener) = signIn(listener)

    /** The same as [signIn]. */
    fun login(listener: GoogleSignInHelper.GoogleSignInListener) = signIn(listener)

    companion object {
        /** The request code the sign-in result comes back under. */
        const val REQUEST_CODE = 36865
    }
}
