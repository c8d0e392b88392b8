/*
 * Opens the device email app on click, then tracks the tap with the activity's email as a detail;
 * getClass only forces a null check on the helper before the static tracking call.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.app.AppUtils;

public final class OpenEmailAppClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public OpenEmailAppClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AppUtils.openEmailApp(activity);
    LoginHelper loginHelper = activity.getLoginHelper();
    loginHelper.getClass();
    LoginHelper.trackEventWithDetails("OpenEmailAppTapped", "email", activity.email, "");
  }
}
