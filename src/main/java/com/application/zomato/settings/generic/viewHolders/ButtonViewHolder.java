package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.buttons.ZButton;

/** Holds a button row; the row's layout (layout_button) is the button itself. */
public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final ZButton button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        this.button = (ZButton) itemView;
    }
}
