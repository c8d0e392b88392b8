/*
 * On click, gives focus to the clicked view itself and then hides the soft keyboard through
 * KeyboardHelper.
 */
package com.application.zomato.login.v2;

import android.view.View;

import com.zomato.commons.helpers.KeyboardHelper;

public final class FocusAndHideKeyboardListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.requestFocus();
        KeyboardHelper.hideKeyboard(view);
    }
}
