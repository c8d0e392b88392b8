/*
 * Copies the email input into the activity's email field on every change. The email page's
 * continue button is enabled only while that text holds something other than whitespace.
 */
package com.application.zomato.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {
  public final ZomatoActivity activity;

  public EmailTextWatcher(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    this.activity.email = charSequence.toString();
    // The stored email keeps its spaces, but the check trims them first. For example, an input of
    // "   " is stored as typed and still leaves the button disabled.
    this.activity.emailPage.continueButton.setEnabled(!TextUtils.isEmpty(this.activity.email.trim()));
  }
}
