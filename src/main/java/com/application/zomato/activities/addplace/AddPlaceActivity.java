package com.application.zomato.activities.addplace;

import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.settings.fragments.SettingsFragment;
import com.application.zomato.settings.generic.activities.GenericSettingsActivity;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.zomato.commons.helpers.ResourceHelper;

import java.util.ArrayList;

/** The add-a-place page, opened from the settings page for a signed-in user. */
public class AddPlaceActivity extends GenericSettingsActivity {

    @Override
    public String getScreenTag() {
        return "AddPlace";
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public ListFragment createListFragment() {
        ArrayList<Parcelable> data = new ArrayList<>();
        data.add(new NitroPageHeaderData(
                ResourceHelper.getString(R.string.add_a_place),
                ResourceHelper.getString(R.string.add_a_place_subtitle)));

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ListFragment.UI_DATA, data);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
