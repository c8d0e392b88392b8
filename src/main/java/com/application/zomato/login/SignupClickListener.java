/*
 * Opens the signup flow on click, then logs it as a login-through-mail action from the signup
 * page, with the activity's current email and tracking source.
 */
package com.application.zomato.login;

import android.view.View;

import payments.zomato.upibind.sushi.data.LoginAnalytics;

public final class SignupClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public SignupClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openSignup();
    LoginAnalytics analyticsInstance = LoginAnalytics.loginInstance;
    analyticsInstance.logLoginThroughMailCta(
        "signup_page", activity.email, activity.trackingSource);
  }
}
