/*
 * Adapts the shared personal-details form for gold phone entry. It wires in
 * GoldPersonalDetailsPresenter, sets a fixed header, hides the optional fields and routes submit
 * to SubmitClickListener. The country row opens CountryChooserActivity; onActivityResult writes
 * the chosen country into the base's personalDetails and redraws this.views.countryView.
 * SubmitClickListener later reads both of those.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.PersonalDetails;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;

public class GoldPersonalDetailsFragment extends BasePersonalDetailsFragment {
    public static final int INIT_MARKER = 0;

    @Override
    public final void initPresenter() {
        this.presenter = new GoldPersonalDetailsPresenter(this);
    }

    @Override
    public final void initExtraViews() {
    }

    @Override
    public final void setupClickListeners(BasePersonalDetailsFragment.PersonalDetailsViews personalDetailsViews) {
        personalDetailsViews.submitButton.setOnClickListener(new SubmitClickListener(this, personalDetailsViews));
        personalDetailsViews.countryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoldPersonalDetailsFragment goldPersonalDetailsFragment = GoldPersonalDetailsFragment.this;
                // Request code 1037 must match the check in onActivityResult, or the chosen
                // country is never read back.
                goldPersonalDetailsFragment.startActivityForResult(new Intent(goldPersonalDetailsFragment.getActivity(), CountryChooserActivity.class), 1037);
            }
        });
    }

    @Override
    public final void bindHeader(PersonalDetails personalDetails) {
        BasePersonalDetailsFragment.PersonalDetailsViews personalDetailsViews = this.views;
        String title = ResourceHelper.getString(R.string.app_enter_number_to_receive_callback);
        // The header shows a fixed title whatever the incoming details are, with an empty
        // subtitle.
        personalDetailsViews.headerView.setTitleAndSubtitle(title, "");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes and results without extras are ignored. resultCode is not checked,
        // so any returned intent with extras updates the country.
        if (requestCode == 1037 && intent != null && intent.getExtras() != null) {
            this.personalDetails.countryId = intent.getExtras().getInt("country_id");
            this.personalDetails.countryIsdCode = intent.getExtras().getInt("country_isd_code");
            // The ISD code is shown after the app_plus string; for example, code 91 is appended as
            // "91".
            this.views.countryView.setCountry(this.personalDetails.countryId, ResourceHelper.getString(R.string.app_plus) + this.personalDetails.countryIsdCode, false);
        }
    }

    @Override
    public final boolean shouldShowOptionalFields() {
        return false;
    }
}
