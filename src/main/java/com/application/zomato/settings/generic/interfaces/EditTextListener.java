package com.application.zomato.settings.generic.interfaces;

import com.application.zomato.settings.generic.data.EditTextItem;

/** Hears the text typed into an edit row. */
public interface EditTextListener extends ListEventListener {
    void onTextChanged(EditTextItem item, String text);
}
