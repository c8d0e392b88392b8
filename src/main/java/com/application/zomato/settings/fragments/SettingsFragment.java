/*
 * Turns taps on settings rows into calls on the host activity. The adapter reports each tap here
 * through the ListItemClickListener that getClickListener returns. onItemClick then matches the
 * row's id to one SettingsListener method.
 */
package com.application.zomato.settings.fragments;

import android.content.Context;
import android.os.Bundle;

import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.interfaces.ListEventListener;
import com.application.zomato.settings.generic.interfaces.ListItemClickListener;
import com.application.zomato.settings.interfaces.SettingsListener;

public class SettingsFragment extends ListFragment implements ListItemClickListener {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onItemClick(NitroListItemData item) {
        // Null items and hosts that do not implement SettingsListener are ignored, so such taps do
        // nothing rather than crash.
        if (item == null) {
            return;
        }

        Context context = hostContext;
        if (!(context instanceof SettingsListener)) {
            return;
        }

        // Ids match those set in SettingsActivity.createListFragment; for example, the add-place
        // row, 6, calls onSettingsCancelled.
        switch (item.id) {
            case 6:
                ((SettingsListener) context).onSettingsCancelled();
                break;

            case 5:
                ((SettingsListener) context).onSettingsSaved();
                break;

            case 2:
                ((SettingsListener) context).onSettingsRefreshed();
                break;

            case 1:
                ((SettingsListener) context).onSettingsReset();
                break;

            case 7:
                ((SettingsListener) context).onSettingsError();
                break;

            case 10:
                ((SettingsListener) context).onSettingsLoaded();
                break;

            // Ids with no case, such as 3, are dropped silently.
            default:
                break;
        }
    }

    @Override
    public final ListEventListener getClickListener() {
        // Returning this lets the adapter cast its listener to ListItemClickListener.
        return this;
    }
}
