/*
 * Called when the verify-OTP input holds a full OTP. It hides the keyboard and enables the
 * continue button, which OtpContinueListener disables again when it submits.
 */
package com.application.zomato.login;

import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardHelper;

public final class OtpEnableListener implements CustomOtpEditText.OtpListener {
  public final ZomatoActivity activity;

  public OtpEnableListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onOtpEntered(String str) {
    KeyboardHelper.hideKeyboard(this.activity);
    this.activity.verifyOtpPage.continueButton.setEnabled(true);
  }
}
