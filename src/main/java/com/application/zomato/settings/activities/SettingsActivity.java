/*
 * Builds the top-level settings screen. createListFragment puts a page header and a column of
 * numbered rows into a SettingsFragment as its arguments. When a row is tapped, the fragment
 * matches its number and calls one of the SettingsListener methods here. Each of those methods
 * logs the tap with its own tracking id and opens the matching screen. The add-place and
 * added-places rows send signed-out users to login instead. The base onCreate reads triggerPage
 * and calls createListFragment before the load event below is logged.
 */
package com.application.zomato.settings.activities;

import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.activities.addedplaces.AddedPlacesActivity;
import com.application.zomato.activities.addplace.AddPlaceActivity;
import com.application.zomato.app.AppUtils;
import com.application.zomato.notification.NotificationPrefActivity;
import com.application.zomato.settings.account.activities.AccountSettingsActivity;
import com.application.zomato.settings.fragments.SettingsFragment;
import com.application.zomato.settings.generic.activities.GenericSettingsActivity;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.interfaces.SettingsListener;
import com.application.zomato.user.EditProfileActivity;
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel;
import com.application.zomato.user.contactPermissions.view.ContactPermissionsActivity;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsActivity extends GenericSettingsActivity implements SettingsListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so triggerPage already holds the intent's "trigger_page"
        // extra or stays empty.
        JumboTracker.logEvent(
                "Settings Load",
                triggerPage,
                "",
                "",
                "");
    }

    @Override
    public final String getScreenTag() {
        // The base class adds the list fragment under this tag and, after recreation, looks it up
        // by the same tag to avoid adding a second copy.
        return "Settings";
    }

    @Override
    public final void prepareLayout() {

    }

    @Override
    public final ListFragment createListFragment() {

        Bundle bundle = new Bundle();

        // Raw list mixing the header and the rows; insertion order is the on-screen order.
        ArrayList data = new ArrayList<>();

        data.add(new NitroPageHeaderData(ResourceHelper.getString(R.string.settings_title), ""));

        // ADD A PLACE
        NitroListItemData addAddPlaceItem = new NitroListItemData(
                ResourceHelper.getString(R.string.add_a_place),
                ResourceHelper.getString(R.string.add_a_place_subtitle),
                6);
        // Only this first row asks for a top separator; the adapter passes the flag on to the list
        // item view.
        addAddPlaceItem.showTopSeparator = true;
        // The 6 given above pairs with case 6 in SettingsFragment.onItemClick, which calls
        // onSettingsCancelled to open the add-place screen.
        data.add(addAddPlaceItem);

        // ADDED PLACES
        NitroListItemData addedPlacesItem = new NitroListItemData(
                ResourceHelper.getString(R.string.added_places_title),
                ResourceHelper.getString(R.string.added_places_subtitle),
                7);
        // The 7 pairs with case 7 in SettingsFragment.onItemClick, which calls onSettingsError and
        // leads to the added-places screen.
        data.add(addedPlacesItem);

        // CONTACT PERMISSIONS
        if (SharedPrefsHelper.getBoolean("should_show_cx_permission_section", true)) {
            // Shown only while the shared preference "should_show_cx_permission_section" is true,
            // and a missing key counts as true; its 10 leads to onSettingsLoaded.
            NitroListItemData cxPermissionsItem = new NitroListItemData(
                    ResourceHelper.getString(R.string.contact_number_sharing_title),
                    ResourceHelper.getString(R.string.contact_number_sharing_subtitle),
                    10);
            data.add(cxPermissionsItem);
        }

        // Row 1 leads to onSettingsReset (edit profile), row 2 below to onSettingsRefreshed
        // (notifications) and row 5 to onSettingsSaved (account settings).
        NitroListItemData editProfileItem = new NitroListItemData(
                ResourceHelper.getString(R.string.edit_profile_title),
                ResourceHelper.getString(R.string.edit_profile_subtitle),
                1);
        data.add(editProfileItem);

        NitroListItemData notificationPrefsItem = new NitroListItemData(
                ResourceHelper.getString(R.string.notification_settings_title),
                ResourceHelper.getString(R.string.notification_settings_subtitle),
                2);
        data.add(notificationPrefsItem);

        NitroListItemData accountPrefsItem = new NitroListItemData(
                ResourceHelper.getString(R.string.account_settings_title),
                ResourceHelper.getString(R.string.account_settings_subtitle),
                5);
        data.add(accountPrefsItem);

        // Passing the list through the fragment arguments keeps it available when the fragment is
        // recreated.
        bundle.putParcelableArrayList("UI_DATA", data);

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The buttonId is a tracking number distinct from the row number: the account row, numbered 5,
     * logs 8, and the notifications row, numbered 2, logs 5.
     */
    public final void trackSettingsTap(int buttonId) {
        JumboTracker.logEvent(
                "Settings_tab",
                "Settings_page",
                "",
                String.valueOf(buttonId),
                "button_tap");
    }

    @Override
    public final void onSettingsSaved() {
        trackSettingsTap(8);

        Intent intent = new Intent(this, AccountSettingsActivity.class);
        // Tells the account settings screen that it was opened from this page.
        intent.putExtra("trigger_page", "Settings_page");
        startActivity(intent);
    }

    @Override
    public final void onSettingsReset() {
        trackSettingsTap(4);
        startActivity(EditProfileActivity.newIntent(this, null));
    }

    @Override
    public final void onSettingsRefreshed() {
        trackSettingsTap(5);
        startActivity(NotificationPrefActivity.Companion.newIntent(this, "Settings_page"));
    }

    @Override
    public final void onSettingsLoaded() {
        HashMap<String, String> localMap = new HashMap<>();
        // Starts the contact permissions screen with an empty parameter map; unlike the other
        // handlers, this one logs no tap.
        ContactPermissionsInitModel model = new ContactPermissionsInitModel(localMap);
        Intent localIntent = ContactPermissionsActivity.Companion.newIntent(this, model);
        startActivity(localIntent);
    }

    @Override
    public final void onSettingsError() {
        trackSettingsTap(2);

        // Added places need a signed-in user; otherwise the login flow opens with source
        // "SettingsPage" and the target screen is not started.
        if (AppUtils.isLoggedIn()) {
            Intent intent = new Intent(this, AddedPlacesActivity.class);
            startActivity(intent);
        } else {
            AppUtils.openLogin(false, this, "SettingsPage", null);
        }
    }

    @Override
    public final void onSettingsCancelled() {
        trackSettingsTap(1);

        // Same login gate as onSettingsError, here placed in front of the add-place screen.
        if (AppUtils.isLoggedIn()) {
            Intent intent = new Intent(this, AddPlaceActivity.class);
            startActivity(intent);
        } else {
            AppUtils.openLogin(false, this, "SettingsPage", null);
        }
    }
}
