/*
 * Lays out a header, a name field, an address field and a submit row, and hands them to
 * AddPlaceFragment as its arguments. The public ids are how the fragment later finds the fields
 * and recognises the submit tap.
 */
package com.application.zomato.activities.addplace;

import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.settings.generic.activities.GenericSettingsActivity;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.zomato.commons.helpers.ResourceHelper;

import java.util.ArrayList;

/** The add-a-place page, opened from the settings page for a signed-in user: a form AddPlaceFragment sends. */
public class AddPlaceActivity extends GenericSettingsActivity {

    /**
     * The three ids must stay distinct. AddPlaceFragment looks up the name field by 1, the address
     * field by 2 and the tapped row by 3.
     */
    public static final int ID_NAME = 1;
    public static final int ID_ADDRESS = 2;
    public static final int ID_SUBMIT = 3;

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
        data.add(new EditTextItem(ID_NAME, ResourceHelper.getString(R.string.add_place_name_hint)));
        data.add(new EditTextItem(ID_ADDRESS, ResourceHelper.getString(R.string.add_place_address_hint)));
        // Type 5 is the settings adapter's button row.
        NitroListItemData submit = new NitroListItemData(ResourceHelper.getString(R.string.add_place_submit), null, ID_SUBMIT);
        submit.type = 5;
        // Added last so the button sits below both fields.
        data.add(submit);

        Bundle bundle = new Bundle();
        // The fragment reads this list as its rows.
        bundle.putParcelableArrayList(ListFragment.UI_DATA, data);
        AddPlaceFragment fragment = new AddPlaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
