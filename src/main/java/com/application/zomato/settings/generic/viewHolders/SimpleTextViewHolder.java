package com.application.zomato.settings.generic.viewHolders;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

/** Holds a plain text row, whose view is the text view itself. */
public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    public final NitroTextView textView;

    public SimpleTextViewHolder(NitroTextView textView) {
        super(textView);
        this.textView = textView;
    }
}
