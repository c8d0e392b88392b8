/*
 * On a tap, focuses the tapped view and shows the soft keyboard for the activity, the same steps
 * FocusClickListener takes.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.commons.helpers.KeyboardHelper;

public final class ShowKeyboardListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public ShowKeyboardListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    view.requestFocus();
    KeyboardHelper.showKeyboard(this.activity);
  }
}
