/*
 * Resends the verification email through the activity on click, then tracks the resend from the
 * verify page; the helper is dereferenced only so that a null one fails before the static call.
 */
package com.application.zomato.login;

import android.view.View;

public final class ResendEmailClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public ResendEmailClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ZomatoActivity.resendVerificationEmail(activity);
    LoginHelper loginHelper = activity.getLoginHelper();
    loginHelper.getClass();
    LoginHelper.trackEventWithSource("api_resend_email", "login_verify_page");
  }
}
