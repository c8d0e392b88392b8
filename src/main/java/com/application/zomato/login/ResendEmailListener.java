/*
 * On a tap, asks ZomatoActivity to resend the verification email for this activity. It then logs
 * api_resend_email with login_otp_page as the source.
 */
package com.application.zomato.login;

import android.view.View;

public final class ResendEmailListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public ResendEmailListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ZomatoActivity.resendVerificationEmail(this.activity);
    this.activity.getLoginHelper().getClass();
    LoginHelper.trackEventWithSource("api_resend_email", "login_otp_page");
  }
}
