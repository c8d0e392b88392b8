/*
 * Counts down a verification wait once per second, putting the same time string into a countdown
 * label and into the resend button text. When time runs out, it enables the resend button with the
 * plain resend text, enables the verification text and colors it red_500, and hides the countdown
 * label.
 */
package com.application.zomato.login;

import android.os.CountDownTimer;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class VerificationCountdownTimer extends CountDownTimer {
  public final ZTextView countdownTextView;
  public final ZButton resendButton;
  public final ZTextView verificationTextView;

  public VerificationCountdownTimer(
      long j, ZTextView zTextView, ZButton zButton, ZTextView zTextView3) {
    super(j, 1000L);
    this.countdownTextView = zTextView;
    this.resendButton = zButton;
    this.verificationTextView = zTextView3;
  }

  @Override
  public final void onFinish() {
    this.resendButton.setText(ResourceHelper.getString(R.string.resend_verification_email));
    this.resendButton.setEnabled(true);
    this.verificationTextView.setEnabled(true);
    ZTextView zTextView = this.verificationTextView;
    zTextView.setTextColor(ResourceHelper.getColor(R.color.sushi_red_500));
    this.countdownTextView.setVisibility(View.GONE);
  }

  @Override
  public final void onTick(long j) {
    // Milliseconds become whole seconds by truncation; for example, 7999 ms left gives 7.
    int i = (int) j / 1000;
    // Below ten the seconds are padded with a leading "0", so 7 is passed on as "07" while 45
    // stays 45. The result is combined with "00:" by a.o, and the same string goes to both views.
    String countdownText = amazonpay.silentpay.a.o(
        "00:", i < 10 ? com.zomato.commons.helpers.StringUtils.concat("0", i) : Integer.valueOf(i));
    this.countdownTextView.setText(countdownText);
    this.resendButton.setText(ResourceHelper.getFormattedString(
      R.string.resend_verification_email_cdown, new Object[] {
        countdownText
      }));
  }
}
