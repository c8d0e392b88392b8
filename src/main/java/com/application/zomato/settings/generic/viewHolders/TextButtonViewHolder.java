package com.application.zomato.settings.generic.viewHolders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.settings.generic.views.TextButtonView;

/**
 * Holds a text button row. The row's layout (layout_ztextbutton) is the text button itself, or a
 * container that the button is put into.
 */
public final class TextButtonViewHolder extends RecyclerView.ViewHolder {

    public final TextButtonView textButton;

    public TextButtonViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextButtonView) {
            this.textButton = (TextButtonView) itemView;
        } else {
            this.textButton = new TextButtonView(itemView.getContext());
            ((ViewGroup) itemView).addView(this.textButton);
        }
    }
}
