/*
 * Activity that hosts the gold details form, choosing GoldPersonalDetailsFragment when the base
 * asks for a fragment; the submit listener returns the results itself.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

public class GoldPersonalDetailsActivity extends BasePersonalDetailsActivity {
    @Override
    public final void createFragment() {
        this.fragment = new GoldPersonalDetailsFragment();
    }

    @Override
    public final void onDetailsEntered(String first, String second) {
    }
}
