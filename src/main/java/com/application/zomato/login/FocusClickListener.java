/*
 * On a tap, gives focus to the tapped view and then shows the soft keyboard for the activity, so
 * typing goes into that view.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.commons.helpers.KeyboardHelper;

public final class FocusClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public FocusClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    view.requestFocus();
    KeyboardHelper.showKeyboard(this.activity);
  }
}
