/*
 * Receives the result of an email OTP login and updates the activity from it. Every outcome hides
 * progress and re-enables the resend link. A "not_registered" error type, whether it comes as an
 * error or inside a response, opens the signup page instead. Other errors show a message and are
 * tracked; a success is tracked, copies the response metadata into the activity's user data, sets
 * the user name to the email and completes the login.
 */
package com.application.zomato.login;

import android.text.TextUtils;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpLoginCallback;
import com.zomato.loginkit.model.OtpLoginResponse;

public final class EmailOtpCallback implements OtpLoginCallback {
  public final ZomatoActivity activity;
  public final String email;

  public EmailOtpCallback(ZomatoActivity activity, String email) {
    this.activity = activity;
    this.email = email;
  }

  @Override
  public void onError(String errorMessage, String errorType) {
    activity.hideProgress();
    activity.otpViews.resendLink.setEnabled(true);
    if ("not_registered".equals(errorType)) {
      activity.openSignupPage();
    } else {
      String displayMessage = errorMessage;
      // An empty or null message falls back to a generic error when online, or the no-internet
      // message when offline; tracking still receives the original message.
      if (TextUtils.isEmpty(errorMessage)) {
        displayMessage =
            ResourceHelper.getString(
                NetworkUtils.isNetworkAvailable(activity)
                    ? R.string.something_went_wrong_generic
                    : R.string.app_no_internet_message);
      }
      activity.showError(displayMessage);
      LoginHelper loginHelper = activity.getLoginHelper();
      // getClass only dereferences the helper so that a null helper fails; the tracking call
      // itself is static.
      loginHelper.getClass();
      LoginHelper.trackEventWithDetails("OtpFail", "Email", errorMessage, errorType);
    }
  }

  @Override
  public void onOtpLoginResponse(OtpLoginResponse response) {
    activity.hideProgress();
    activity.otpViews.resendLink.setEnabled(true);
    if ("not_registered".equals(response.getErrorType())) {
      activity.openSignupPage();
    } else {
      LoginHelper loginHelper = activity.getLoginHelper();
      loginHelper.getClass();
      LoginHelper.trackEventWithSource("OtpSuccess", "Email");
      activity.userData.copy(response.getMetaData());
      // Set after copy, so this email replaces any name the metadata carried.
      activity.userData.setUserName(email);
      activity.onLoginSuccess();
    }
  }

  @Override
  public void onStart() {
    activity.showProgress(ResourceHelper.getString(R.string.verifying_creds));
  }
}
