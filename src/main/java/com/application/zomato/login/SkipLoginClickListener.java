/*
 * Lets the user continue without logging in: hides the keyboard first, switches the activity to
 * guest mode, then logs the skip with the page the user was on and the login source.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.commons.helpers.KeyboardHelper;

import payments.zomato.upibind.sushi.data.LoginAnalytics;

public final class SkipLoginClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public SkipLoginClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    KeyboardHelper.hideKeyboard(activity);
    activity.setGuestMode(true);
    LoginAnalytics.loginInstance.logLoginPageFeaturesTapped(
        "skip_login", activity.currentPage, activity.getLoginSource());
  }
}
