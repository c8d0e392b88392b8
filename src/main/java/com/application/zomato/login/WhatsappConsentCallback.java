/*
 * Completes an OTP verification that carries the user's name and WhatsApp consent choice. Start
 * shows a verifying progress; failure shows the error and hides it. On success it logs the user
 * id, name and consent, then writes the name and an empty email into the response before handing
 * it to the activity. It saves the preference bottom sheet flag when the ordering feature is
 * enabled, and hides progress last.
 */
package com.application.zomato.login;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.OrderingUtils2;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.SharedPrefsHelper;
import com.zomato.loginkit.callbacks.LoginCallback;
import com.zomato.loginkit.model.LoginOTPVerificationResponse;

import java.util.Objects;

import payments.zomato.upibind.sushi.data.LoginAnalytics;

public final class WhatsappConsentCallback implements LoginCallback {
  public final ZomatoActivity activity;
  public final String name;
  public final Boolean whatsappConsent;
  public final String email;

  public WhatsappConsentCallback(ZomatoActivity activity, String name, Boolean whatsappConsent) {
    this.activity = activity;
    this.name = name;
    this.whatsappConsent = whatsappConsent;
    // Always empty, so every verified response leaves with an empty email.
    this.email = "";
  }

  @Override
  public void onFailure(String errorMessage, String errorType) {
    activity.showError(errorMessage);
    activity.hideProgress();
  }

  @Override
  public void onVerified(LoginOTPVerificationResponse response) {
    LoginAnalytics.loginInstance.logEventWithVariables(
        "whatsapp_consent_tracking",
        Objects.toString(response.getId(), ""),
        name,
        Objects.toString(whatsappConsent, ""));
    response.setName(name);
    response.setEmail(email);
    activity.handleVerifiedUser(response);
    // The flag is saved only when the ordering feature is enabled; otherwise the stored value is
    // left as it was.
    if (OrderingUtils2.featureEnabled) {
      SharedPrefsHelper.saveBoolean("show_preference_bottomsheet", true);
    }
    activity.hideProgress();
  }

  @Override
  public void onStart() {
    activity.showProgress(ResourceHelper.getString(R.string.verifying_creds));
  }
}
