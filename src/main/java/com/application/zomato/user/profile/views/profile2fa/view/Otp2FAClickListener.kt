/*
 * Click listener that hands its stored input string to the fragment's requestOtp on every click.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.view.View

class Otp2FAClickListener(private val fragment: Otp2FAFragment, private val input: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestOtp(input)
    }
}
