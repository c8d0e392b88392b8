/*
 * On a tap, asks the activity to resend the email OTP, with a callback that gets the verify-OTP
 * page's resend button. This happens only when OTP page data exists and a resend token is present.
 */
package com.application.zomato.login;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.atomiclib.atom.ZButton;

public final class ContinueClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public ContinueClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // TextUtils.isEmpty counts both a null token and an empty token as missing, so either one
    // makes the tap do nothing.
    if (this.activity.otpPageData != null
        && !TextUtils.isEmpty(this.activity.resendToken)) {
      ZButton resendButton = this.activity.verifyOtpPage.resendButton;
      this.activity.resendEmailOtp(this.activity.resendToken, new ResendEmailOtpCallback(this.activity, resendButton));
    }
  }
}
