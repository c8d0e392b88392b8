/*
 * Scroll listener that hides the soft keyboard once the user begins dragging the country list.
 */
package com.zomato.ui.android.countrychooser;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.KeyboardHelper;

public final class HideKeyboardOnScrollListener extends RecyclerView.OnScrollListener {

    public final CountryChooserActivity activity;

    public HideKeyboardOnScrollListener(CountryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // hide the keyboard as soon as the user starts dragging the list
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only the dragging state triggers this; settling and idle changes leave the keyboard
            // as it is.
            KeyboardHelper.hideKeyboard(activity);
        }
    }
}
