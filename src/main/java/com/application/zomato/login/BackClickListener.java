/*
 * Handles a back tap on the verify-OTP page. It clears the entered OTP first, then asks the
 * activity to go back, passing it the tapped view.
 */
package com.application.zomato.login;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public BackClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.verifyOtpPage.otpEditText.clearOtp();
    this.activity.goBack(view);
  }
}
