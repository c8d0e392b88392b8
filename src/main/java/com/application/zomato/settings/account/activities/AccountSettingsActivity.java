/*
 * Builds the account settings list. createListFragment puts a page header and one delete-account
 * row into the fragment's arguments under ListFragment.UI_DATA. The nested fragment is its own
 * click listener and opens DeleteAccountActivity when that row is tapped. Taps are matched by the
 * id the row was built with, so ID_DELETE_ACCOUNT ties the row made here to the check in
 * onItemClick.
 */
package com.application.zomato.settings.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;
import com.application.zomato.settings.generic.activities.GenericSettingsActivity;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.interfaces.ListEventListener;
import com.application.zomato.settings.generic.interfaces.ListItemClickListener;
import com.zomato.commons.helpers.ResourceHelper;

import java.util.ArrayList;

/**
 * Account settings, opened from the settings page (its "trigger_page" extra names the opener). Its
 * one row opens the account deletion screen.
 */
public class AccountSettingsActivity extends GenericSettingsActivity {

    /** The item id of the delete account row. */
    public static final int ID_DELETE_ACCOUNT = 1;

    @Override
    public String getScreenTag() {
        return "AccountSettings";
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public ListFragment createListFragment() {
        // The rows are held as Parcelable so the list can travel in the fragment's arguments
        // Bundle; ListFragment.getRows later keeps only the list rows among them.
        ArrayList<Parcelable> data = new ArrayList<>();
        data.add(new NitroPageHeaderData(
                ResourceHelper.getString(R.string.account_settings_title),
                ResourceHelper.getString(R.string.account_settings_subtitle)));
        // This row shows the deletion screen's own title and subtitle strings, and its id
        // ID_DELETE_ACCOUNT is the one onItemClick looks for.
        data.add(new NitroListItemData(
                ResourceHelper.getString(R.string.delete_account_title),
                ResourceHelper.getString(R.string.delete_account_subtitle),
                ID_DELETE_ACCOUNT));

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ListFragment.UI_DATA, data);
        AccountSettingsFragment fragment = new AccountSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The rows of the account settings; the delete account row opens DeleteAccountActivity. */
    public static class AccountSettingsFragment extends ListFragment implements ListItemClickListener {

        @Override
        public ListEventListener getClickListener() {
            return this;
        }

        @Override
        public void onItemClick(NitroListItemData item) {
            // A tap on any other row, or one arriving after the fragment is detached (hostContext
            // is then null), does nothing, so the Intent is never built with a null context.
            if (item == null || item.id != ID_DELETE_ACCOUNT || hostContext == null) {
                return;
            }
            Intent intent = new Intent(hostContext, DeleteAccountActivity.class);
            intent.putExtra("trigger_page", "AccountSettings");
            startActivity(intent);
        }
    }
}
