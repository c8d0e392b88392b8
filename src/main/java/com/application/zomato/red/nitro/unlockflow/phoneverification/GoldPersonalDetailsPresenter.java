/*
 * Builds the starting PersonalDetails from the screen's launch bundle, reading the same string
 * keys that SubmitClickListener writes. Saving and submitting do nothing here.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import android.os.Bundle;

import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsPresenter;
import com.zomato.ui.android.activities.personaldetails.PersonalDetails;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView;

public final class GoldPersonalDetailsPresenter extends BasePersonalDetailsPresenter {
    public GoldPersonalDetailsPresenter(PersonalDetailsView personalDetailsView) {
        super(personalDetailsView);
    }

    @Override
    public final PersonalDetails parseDetails(Bundle bundle) {
        PersonalDetails personalDetails = new PersonalDetails();
        if (bundle != null) {
            // When a bundle is given, both country keys must hold numeric strings. A missing key
            // passes null to parseInt, which throws NumberFormatException.
            personalDetails.countryId = Integer.parseInt(bundle.getString("country_id"));
            personalDetails.countryIsdCode = Integer.parseInt(bundle.getString("country_code"));
            bundle.getBoolean("display_phone_no", false);
            personalDetails.phone = bundle.getString("user_phone", "");
            // country_id holds a string, so getInt falls back to its default, which is the value
            // just parsed; countryId stays the same.
            if (bundle.containsKey("country_id")) {
                personalDetails.countryId = bundle.getInt("country_id", personalDetails.countryId);
            }
            personalDetails.name = bundle.getString("user_name", "");
        }
        // Ids below 1, such as a parsed "0", are replaced with 1.
        if (personalDetails.countryId < 1) {
            personalDetails.countryId = 1;
        }
        return personalDetails;
    }

    @Override
    public final void saveDetails(PersonalDetails personalDetails, String first, String second) {
    }

    @Override
    public final void submitDetails(PersonalDetails personalDetails, String first, String second) {
    }
}
