/*
 * On a tap, has the activity submit the entered email, then logs a login-through-mail event with
 * the login_page name, that email and the activity's tracking source.
 */
package com.application.zomato.login;

import android.view.View;

public final class UpiBindClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public UpiBindClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.submitEmail();
    payments.zomato.upibind.sushi.data.LoginAnalytics.loginInstance.logLoginThroughMailCta(
        "login_page", this.activity.email, this.activity.trackingSource);
  }
}
