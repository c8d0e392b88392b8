/*
 * Builds and shows the email OTP page when tapped. It pushes the page onto the activity's page
 * stack, resets the login views, and wires the page's back, continue and resend buttons and its
 * OTP input to their listeners. It then fills in the disclaimer and message from otpPageData,
 * shows the keyboard, slides the page in and sends two analytics events. otpPageData must be
 * non-null before this runs.
 */
package com.application.zomato.login;

import android.text.method.LinkMovementMethod;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;

public final class OtpPageInitListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public OtpPageInitListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ZomatoActivity activity = this.activity;
    activity.pageStack.push(91);
    activity.loginViews.reset();
    // The page is read from loginViews after reset(), and every listener below is attached to that
    // page object.
    activity.emailOtpPage = activity.loginViews.emailOtpPage;
    activity.emailOtpPage.backButton.setOnClickListener(new OtpClearAndBackListener(activity));
    activity.emailOtpPage.otpEditText.setOtpListener(new OtpCompleteListener(activity));
    activity.emailOtpPage.continueButton.setOnClickListener(new OtpContinueClickListener(activity));
    activity.emailOtpPage.resendButton.setOnClickListener(new ResendEmailListener(activity));
    // LinkMovementMethod makes links in the markdown-parsed disclaimer respond to taps.
    activity.emailOtpPage.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
    CustomOtpEditText customOtpEditText = activity.emailOtpPage.otpEditText;
    // The OTP input is reset before the page shows, so no digits from an earlier visit remain.
    customOtpEditText.resetOtp();
    activity.loginViews.rootView.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white));
    customOtpEditText.setOnClickListener(new FocusClickListener(activity));
    // Only the disclaimer is optional. When it is null the disclaimer view's text is left
    // unchanged, while the OTP message is always set.
    if (activity.otpPageData.getDisclaimerText() != null) {
      activity.emailOtpPage.disclaimerText.setText(
          MarkdownParser.parse(activity.otpPageData.getDisclaimerText(), true));
    }
    activity.emailOtpPage.otpMessageText.setText(activity.otpPageData.getOtpMessage());
    KeyboardHelper.showKeyboard(activity);
    LoginHelper loginHelper = activity.getLoginHelper();
    View rootView = activity.emailOtpPage.root;
    // The page starts slideOffset pixels below its place and slides up into it.
    loginHelper.animateSlideIn(activity.slideOffset, rootView);
    LoginHelper trackingHelper = activity.getLoginHelper();
    String str = activity.email;
    trackingHelper.getClass();
    // The entered email is sent as the second value of the EmailOTPPageLoaded event.
    LoginHelper.trackEventWithDetails("EmailOTPPageLoaded", "Email", str, "");
    activity.getLoginHelper().getClass();
    LoginHelper.trackSimpleEvent("api_manual_otp_login_intent");
  }
}
