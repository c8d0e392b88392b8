/*
 * Holds the views of the OTP entry panel, each looked up once by id under the given root. Lookups
 * happen only in the constructor, so a new instance is needed for a new root, and any id absent
 * from the layout leaves its field null.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LoginOtpViews {
  public View rootView;

  public ZTextView disclaimerText;

  public ZTextView otpHeading;

  public ZButton submitButton;

  public ZButton resendLink;

  public CustomOtpEditText otpView;

  public ZIconFontTextView headerClose;

  public LoginOtpViews(View rootView) {
    this.rootView = rootView;
    this.disclaimerText = rootView.findViewById(R.id.disclaimer_text);
    this.otpHeading = rootView.findViewById(R.id.otp_heading);
    this.submitButton = rootView.findViewById(R.id.submit_button);
    this.resendLink = rootView.findViewById(R.id.resend_link);
    this.otpView = rootView.findViewById(R.id.otp_view);
    this.headerClose = rootView.findViewById(R.id.page_header_close);
  }
}
