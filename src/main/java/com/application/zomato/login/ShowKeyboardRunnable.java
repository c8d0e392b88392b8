/*
 * A Runnable that focuses the given input field and then asks the system input method service to
 * show the soft keyboard.
 */
package com.application.zomato.login;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.assetpacks.h1;

public final class ShowKeyboardRunnable implements Runnable {
    public final ZomatoActivity activity;
    public final EditText inputField;

    /**
     * The field arrives as a TextInputEditText but is kept as a plain EditText, since only
     * requestFocus is used.
     */
    public ShowKeyboardRunnable(ZomatoActivity activity, TextInputEditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public void run() {
        // Any exception from focusing, the service lookup or the cast is caught, so run() never
        // lets it escape.
        try {
            this.inputField.requestFocus();
            // Force the soft keyboard open for the focused field
            ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(2, 1);
        } catch (Exception e) {
            h1.a0(e);
        }
    }
}
