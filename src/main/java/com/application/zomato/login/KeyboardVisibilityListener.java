/*
 * Detects the soft keyboard from global layout changes and, on the phone login page, animates the
 * content up so the send-OTP button clears the keyboard. The keyboard counts as shown when the
 * visible window frame is more than 15% shorter than the display. activity.keyboardVisible records
 * the last state, so each show or hide acts once per transition. Showing builds
 * activity.keyboardAnimator and hiding reverses that same stored animator, so a hide depends on an
 * earlier show having created it.
 */
package com.application.zomato.login;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.application.zomato.R;
import com.application.zomato.genericcart.MultiTargetAnimatorListener;
import com.zomato.commons.helpers.ResourceHelper;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View rootView;

  public final ZomatoActivity activity;

  public KeyboardVisibilityListener(ZomatoActivity activity, View rootView) {
    this.activity = activity;
    this.rootView = rootView;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();

    rootView.getWindowVisibleDisplayFrame(r);
    int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;

    // E.g. a 2000 px display with a 1200 px visible frame gives 800 px, above the 300 px
    // threshold.
    int keypadHeight = screenHeight - r.height();
    if (keypadHeight > screenHeight * 0.15) {
      if (!activity.keyboardVisible) {
        if (activity.loginViews instanceof PhoneLoginViews) {
          int distanceFromTop = 0;
          View sendOtpButton =
              ((PhoneLoginViews) activity.loginViews).sendOtpButton;
          int[] sendOtpLoc = new int[2];

          sendOtpButton.getLocationOnScreen(sendOtpLoc);
          // Bottom edge of the send-OTP button in screen coordinates.
          distanceFromTop += sendOtpLoc[1] + sendOtpButton.getHeight();
          View termsContainer = activity.loginViews.termsText;
          View optionsContainer =
                  activity.loginViews.optionsContainer;

          int[] termLoc = new int[2];
          int[] optionLoc = new int[2];
          termsContainer.getLocationOnScreen(termLoc);
          optionsContainer.getLocationOnScreen(optionLoc);

          // Adds the gap between the options container's bottom and the terms text, minus the
          // terms top margin, clamped at 0.
          distanceFromTop +=
              Math.max(
                  0,
                  termLoc[1]
                      - (optionLoc[1] + optionsContainer.getHeight())
                      - ((ViewGroup.MarginLayoutParams) termsContainer.getLayoutParams()).topMargin);
          // Shift needed for the target edge plus 16dp to sit above the visible frame's bottom;
          // e.g. target 1300, 16dp as 48 px and bottom 1200 give 148. Clamped at 0, so the content
          // never moves down.
          int offset = Math.max(
                  0, distanceFromTop + ResourceHelper.getDimenPixels(R.dimen.dimen_16) - r.bottom);

          activity.keyboardAnimator = ValueAnimator.ofInt(0, offset);
          activity.keyboardAnimator.setDuration(150);
          activity.keyboardAnimator.addUpdateListener(
              new MultiTargetAnimatorListener(activity, 1));
          // The listener is attached before start, so the first animated frame is delivered.
          activity.keyboardAnimator.start();
        }
        activity.keyboardVisible = true;
      }
    } else {
      if (activity.keyboardVisible) {
        activity.keyboardAnimator.addUpdateListener(
            new MultiTargetAnimatorListener(activity, 1));
        // Animates from the current offset back to 0 over the same 150 ms.
        activity.keyboardAnimator.reverse();
        activity.keyboardVisible = false;
      }
    }
  }
}
