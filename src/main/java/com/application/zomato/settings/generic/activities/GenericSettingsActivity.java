/*
 * Base for settings screens built from one list fragment. onCreate sets a layout holding
 * main_container, reads triggerPage from the intent and lets the subclass prepare the layout. It
 * then sets up the toolbar and adds the fragment from createListFragment under getScreenTag. Every
 * fragment shown through showFragment goes on the back stack, and onBackPressed removes them one
 * by one until only the first is left, then finishes. triggerPage is saved with the instance state
 * and restored after recreation.
 */
package com.application.zomato.settings.generic.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.zomato.R;
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.zomato.ui.android.baseClasses.BaseToolbarActivity;
import com.zomato.ui.android.utils.ViewUtils;

public abstract class GenericSettingsActivity extends BaseToolbarActivity {

    /**
     * Stays empty when no "trigger_page" extra was given.
     */
    public String triggerPage = "";

    public abstract ListFragment createListFragment();

    public abstract String getScreenTag();

    public abstract void prepareLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_fragment);

        // Init attrs
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("trigger_page")) {
            // The containsKey check keeps "" instead of the null that getStringExtra returns for a
            // missing key.
            triggerPage = getIntent().getStringExtra("trigger_page");
        }

        // Layout prep actions
        prepareLayout();

        // Set toolbar
        setUpToolbar("", false, 0, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Toolbar back goes through the same fragment-aware logic as the system back key.
                onBackPressed();
            }
        });

        if (this instanceof DeleteAccountActivity) {
            getSupportActionBar().hide();
        }

        // Sanity check: Find container
        if (findViewById(R.id.main_container) == null) {
            // Fails fast, since showFragment adds into this container.
            throw new RuntimeException("Fragment container with id R.id.main_container not found.");
        }

        // Create the fragment unless it was restored with the saved state.
        if (savedInstanceState == null
                || getSupportFragmentManager().findFragmentByTag(getScreenTag()) == null) {
            // Create new fragment
            ListFragment fragment = createListFragment();
            // A subclass may return null to show no list at all.
            if (fragment == null) {
                return;
            }

            // Show fragment
            showFragment(fragment, getScreenTag(), false);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.containsKey("trigger_page")) {
            // Runs after onCreate, so the saved value replaces whatever the intent supplied.
            triggerPage = savedInstanceState.getString("trigger_page");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("trigger_page", triggerPage);
    }

    public final void showFragment(ListFragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Animate the addition only when asked to.
        if (addToBackStack) {
            // Sets enter and exit animations only; the pop animations are 0, so none play on pop.
            fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.slide_out_right, 0, 0);
        }

        // Add this fragment to the container and record the transaction on the back stack
        fragmentTransaction.add(R.id.main_container, fragment, tag);
        // Every add is recorded, so after the first fragment the count is 1, which onBackPressed
        // treats as the root.
        fragmentTransaction.addToBackStack(tag);

        // commit is applied asynchronously and throws if called after the state has been saved.
        fragmentTransaction.commit();
    }

    @Override
    public final void onBackPressed() {
        ViewUtils.hideKeyboard(this);
        // A count of 1 means only the first list fragment is showing, so back leaves the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                || getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        int index = getSupportFragmentManager().getBackStackEntryCount();
        // The top entry is at count - 1; with 3 entries that is index 2, whose name is the tag the
        // fragment was added under.
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(index - 1);
        String tag = entry.getName();
        Fragment current = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.activity_close_exit, 0, 0);
        // Removes the top fragment with the close animation, then pops its record so the count
        // drops by one.
        fragmentTransaction.remove(current);
        fragmentTransaction.commit();
        getSupportFragmentManager().popBackStack();
    }
}
