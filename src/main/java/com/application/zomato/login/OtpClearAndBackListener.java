/*
 * Handles back on the email OTP page by clearing the typed OTP before having the activity go back
 * with the tapped view.
 */
package com.application.zomato.login;

import android.view.View;

public final class OtpClearAndBackListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public OtpClearAndBackListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.emailOtpPage.otpEditText.clearOtp();
    this.activity.goBack(view);
  }
}
