package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.interfaces.ListItemClickListener;

/** Passes a tap on a button row to the listener together with the row's data. */
public final class ButtonClickListener implements View.OnClickListener {

    public final ListItemClickListener listener;
    public final NitroListItemData data;

    public ButtonClickListener(ListItemClickListener listener, NitroListItemData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
}
