/*
 * Handles a tap on the Facebook choice while linking an account: it records a tracking event,
 * calls the Facebook helper's logout and then asks the activity to link using the identifier hash
 * from the user-detail response.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.data.LoginOTPVerificationUserDetailResponse;
import com.application.zomato.helpers.FacebookHelper;

import payments.zomato.upibind.sushi.data.EventTracker;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;
    public final LoginOTPVerificationUserDetailResponse userDetailResponse;

    public FacebookLoginClickListener(ZomatoActivity activity, LoginOTPVerificationUserDetailResponse userDetailResponse) {
        this.activity = activity;
        this.userDetailResponse = userDetailResponse;
    }

    @Override
    public void onClick(View v) {
        EventTracker.INSTANCE.trackEvent("link_account_user_selection", "app_login", "", "facebook", "", "", "");
        FacebookHelper.logout();
        // The hash is read on each click, so the response passed in must not be null.
        this.activity.linkAccountWithHash(this.userDetailResponse.getIdentifierHash());
    }
}
