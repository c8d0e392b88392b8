/*
 * A no-argument function object whose behavior depends on kind. Kind 0 adjusts the login option
 * buttons when the Facebook button's label wraps. Any other kind treats the stored object as a q0
 * and reads an activity from it.
 */
package com.application.zomato.login;

import android.app.Activity;

import com.application.zomato.R;
import com.clevertap.android.sdk.InAppNotificationActivity;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class ZomatoActionInvoker implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final Object activity;

  public ZomatoActionInvoker(Object obj, int i) {
    this.kind = i;
    this.activity = obj;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        ZomatoActivity zomatoActivity = (ZomatoActivity)this.activity;
        // Does nothing until the options container has children, and then only when the Facebook
        // button's text runs to more than one line. The Facebook button then gets a smaller icon
        // padding, and each of the three buttons that exists gets the same sushi_textsize_300 text
        // size.
        if (zomatoActivity.loginViews.optionsContainer.getChildCount() > 0) {
          ZButton buttonFacebook =
              (ZButton) zomatoActivity.loginViews.optionsContainer.findViewById(R.id.login_button_facebook);
          if (buttonFacebook != null && buttonFacebook.getLineCount() > 1) {
            ZButton buttonEmail =
                (ZButton) zomatoActivity.loginViews.optionsContainer.findViewById(R.id.login_button_email);
            ZButton buttonGoogle =
                (ZButton) zomatoActivity.loginViews.optionsContainer.findViewById(R.id.login_button_google);
            buttonFacebook.setIconPadding(
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro));
            buttonFacebook.setTextSize(
                0, ResourceHelper.getDimension(R.dimen.sushi_textsize_300));
            // The email and Google buttons may be missing from the container, so each one is
            // checked for null before it is resized.
            if (buttonEmail != null)
              buttonEmail.setTextSize(
                  0, ResourceHelper.getDimension(R.dimen.sushi_textsize_300));
            if (buttonGoogle != null)
              buttonGoogle.setTextSize(
                  0, ResourceHelper.getDimension(R.dimen.sushi_textsize_300));
          }
        }
        // This branch returns null, while the other one returns Unit.INSTANCE.
        return null;
      }
      default: {
        // Calls Wb(null) only when the activity in c_3 is an InAppNotificationActivity; otherwise
        // nothing happens.
        Activity current = ((com.clevertap.android.sdk.q0) this.activity).c_3;
        if (current instanceof InAppNotificationActivity)
          ((InAppNotificationActivity)current).Wb(null);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
