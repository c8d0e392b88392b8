/*
 * Enables the login submit button only while the entered text has non-whitespace content, storing
 * the trimmed length on the activity. Only onTextChanged acts: e.g. "  a " gives length 1 and
 * enables the button, while "   " gives 0 and disables it.
 */
package com.application.zomato.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
  public final ZomatoActivity activity;

  public TextChangeWatcher(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.trimmedLength = s.toString().trim().length();
    activity.loginFields.submitButton.setEnabled(activity.trimmedLength > 0);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {}
}
