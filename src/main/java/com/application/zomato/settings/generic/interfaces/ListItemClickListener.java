package com.application.zomato.settings.generic.interfaces;

import com.application.zomato.settings.generic.data.NitroListItemData;

/** Hears taps on list rows, buttons and text buttons; the row is told apart by its id. */
public interface ListItemClickListener extends ListEventListener {
    void onItemClick(NitroListItemData item);
}
