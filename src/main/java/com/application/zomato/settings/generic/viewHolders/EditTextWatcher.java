package com.application.zomato.settings.generic.viewHolders;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.interfaces.EditTextListener;

/**
 * Keeps an edit row's data in step with its field: each change is stored in enteredText, so a
 * rebound row shows what was typed, and then passed to the listener.
 */
public final class EditTextWatcher implements TextWatcher {

    public final EditTextItem data;
    public final EditTextListener listener;

    public EditTextWatcher(EditTextItem data, EditTextListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s != null ? s.toString() : "";
        data.enteredText = text;
        if (listener != null) {
            listener.onTextChanged(data, text);
        }
    }
}
