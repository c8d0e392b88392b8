/*
 * Keeps the activity's copy of an input field's trimmed text and length current, and enables the
 * submit button only from three characters on.
 */
package com.application.zomato.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputLengthWatcher implements TextWatcher {
    public final ZomatoActivity activity;

    public InputLengthWatcher(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming comes first, so "  ab " counts as 2 and leaves the button disabled.
        this.activity.inputLength = s.toString().trim().length();
        this.activity.inputText = s.toString().trim();
        this.activity.inputBinding.submitButton.setEnabled(this.activity.inputLength >= 3);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
