package com.application.zomato.login;

import android.view.View;

/**
 * The login screen's views when the login panel asks for a phone number: its submit button sends
 * the code, and the screen lifts above the keyboard so that this button stays in sight.
 */
public class PhoneLoginViews extends LoginViews {

  /** The button that asks for the code: the login panel's submit button. */
  public View sendOtpButton;

  public PhoneLoginViews(View rootView) {
    super(rootView);
    this.sendOtpButton = loginPanel.submitButton;
  }
}
