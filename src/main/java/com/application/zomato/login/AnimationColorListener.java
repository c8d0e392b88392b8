/*
 * Waits for a view animation to end, then sets the status bar color of the activity held by a
 * LoginHelper. The start and repeat callbacks do nothing.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.view.animation.Animation;

import com.application.zomato.R;
import com.zomato.ui.android.utils.ViewUtils;

public final class AnimationColorListener
    implements Animation.AnimationListener {
  public final LoginHelper loginHelper;

  public AnimationColorListener(LoginHelper loginHelper) {
    this.loginHelper = loginHelper;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // The helper holds the activity weakly, so it may be gone when the animation ends; in that
    // case nothing is changed.
    Activity activity = this.loginHelper.activityRef.get();
    if (activity != null) {
      ViewUtils.setStatusBarColor(activity, R.color.z_text_color);
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
