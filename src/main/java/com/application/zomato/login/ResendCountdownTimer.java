/*
 * Counts down on a resend button, ticking each second. Each tick puts the remaining seconds,
 * formatted by ZomatoActivity.formatSeconds, into the countdown string. When time runs out, the
 * button gets the plain resend text and is enabled again.
 */
package com.application.zomato.login;

import android.os.CountDownTimer;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class ResendCountdownTimer extends CountDownTimer {
  public final ZomatoActivity activity;
  public final ZButton button;

  public ResendCountdownTimer(ZomatoActivity activity, long j, ZButton zButton) {
    super(j, 1000L);
    this.activity = activity;
    this.button = zButton;
  }

  @Override
  public final void onFinish() {
    this.button.setText(ResourceHelper.getString(R.string.resend_verification_email));
    this.button.setEnabled(true);
  }

  @Override
  public final void onTick(long j) {
    ZButton zButton = this.button;
    Object[] objArr = new Object[1];
    ZomatoActivity zomatoActivity = this.activity;
    Long l = ZomatoActivity.sourceId;
    zomatoActivity.getClass();
    // The remaining milliseconds become whole seconds by truncation; for example, 29999 ms left
    // gives 29, not 30.
    objArr[0] = ZomatoActivity.formatSeconds((int) j / 1000);
    zButton.setText(ResourceHelper.getFormattedString(R.string.resend_verification_email_cdown, objArr));
  }
}
