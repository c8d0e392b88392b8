/*
 * Submit handler for the gold details form. It first runs the base listener's handling. Then it
 * reads the name and phone fields and the country held in the fragment's personalDetails, and
 * returns them as an OK result to whoever started GoldPersonalDetailsActivity. Finally it closes
 * that activity.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.PersonalDetails;

public final class SubmitClickListener extends BasePersonalDetailsFragment.BaseClickListener {
    public final GoldPersonalDetailsFragment owner;
    public final BasePersonalDetailsFragment.PersonalDetailsViews views;

    public SubmitClickListener(GoldPersonalDetailsFragment goldPersonalDetailsFragment, BasePersonalDetailsFragment.PersonalDetailsViews personalDetailsViews) {
        // BaseClickListener is an inner class of BasePersonalDetailsFragment, so its constructor
        // must be bound to a fragment instance with this qualified call.
        goldPersonalDetailsFragment.super();
        this.owner = goldPersonalDetailsFragment;
        this.views = personalDetailsViews;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        GoldPersonalDetailsFragment goldPersonalDetailsFragment = this.owner;
        int initMarker = GoldPersonalDetailsFragment.INIT_MARKER;
        FragmentActivity activity = goldPersonalDetailsFragment.hostActivity;
        // With any other host activity, the click does nothing beyond the base handling.
        if (activity instanceof GoldPersonalDetailsActivity) {
            GoldPersonalDetailsActivity goldPersonalDetailsActivity = (GoldPersonalDetailsActivity) activity;
            String text = this.views.phoneField.getText();
            PersonalDetails personalDetails = this.owner.personalDetails;
            int countryId = personalDetails.countryId;
            int countryIsdCode = personalDetails.countryIsdCode;
            String name = this.views.nameField.getText();
            // Hand the entered details back to the calling screen
            Bundle bundle = new Bundle();
            bundle.putString("user_name", name);
            // Numbers are stored as strings, for example country id 1 as "1", because
            // GoldPersonalDetailsPresenter.parseDetails reads them back with Integer.parseInt.
            bundle.putString("country_id", String.valueOf(countryId));
            bundle.putString("country_code", String.valueOf(countryIsdCode));
            bundle.putString("user_phone", text);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // -1 is Activity.RESULT_OK, so the caller treats the bundle as valid input.
            goldPersonalDetailsActivity.setResult(-1, intent);
            goldPersonalDetailsActivity.finish();
        }
    }
}
