/*
 * On a tap, submits the verify-OTP page's code, but only when the input reports it complete and
 * returns a non-null OTP, then logs tapped_login_continue.
 */
package com.application.zomato.login;

import android.view.View;

public final class OtpContinueListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public OtpContinueListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (this.activity.verifyOtpPage.otpEditText.isOtpComplete()) {
      String otp = this.activity.verifyOtpPage.otpEditText.getOtp();
      if (otp != null) {
        // The continue button is disabled before verifyOtp runs, so further taps are ignored until
        // something enables it again. isOtpAutoRead is cleared because this code arrived through a
        // tap.
        this.activity.verifyOtpPage.continueButton.setEnabled(false);
        this.activity.isOtpAutoRead = false;
        this.activity.verifyOtp(otp, false);
        this.activity.getLoginHelper().getClass();
        LoginHelper.trackSimpleEvent("tapped_login_continue");
      }
    }
  }
}
