/*
 * Gives the settings-style list a single header row and hands it to AddedPlacesFragment, which
 * adds the place rows once they load.
 */
package com.application.zomato.activities.addedplaces;

import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.settings.generic.activities.GenericSettingsActivity;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.zomato.commons.helpers.ResourceHelper;

import java.util.ArrayList;

/** The places the signed-in user added (loaded by AddedPlacesFragment), opened from the settings page. */
public class AddedPlacesActivity extends GenericSettingsActivity {

    @Override
    public String getScreenTag() {
        // The tag this screen reports itself by.
        return "AddedPlaces";
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public ListFragment createListFragment() {
        // Only the header goes into the arguments, since the places are not known until the
        // fragment's request returns.
        ArrayList<Parcelable> data = new ArrayList<>();
        data.add(new NitroPageHeaderData(
                ResourceHelper.getString(R.string.added_places_title),
                ResourceHelper.getString(R.string.added_places_subtitle)));

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ListFragment.UI_DATA, data);
        AddedPlacesFragment fragment = new AddedPlacesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
