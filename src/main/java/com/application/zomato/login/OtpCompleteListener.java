/*
 * Called by the OTP input once an OTP has been entered. It only hides the keyboard for the
 * activity and ignores the entered string.
 */
package com.application.zomato.login;

import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardHelper;

public final class OtpCompleteListener implements CustomOtpEditText.OtpListener {
  public final ZomatoActivity activity;

  public OtpCompleteListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onOtpEntered(String str) {
    KeyboardHelper.hideKeyboard(this.activity);
  }
}
