/*
 * Handles a UUID request for the login screen. Start shows a please-wait progress. A received UUID
 * is stored for the cart, the skip-login tap is tracked, progress is hidden and LoginHelper
 * navigates onward using the activity's signup, new-user, redirect, location and intent-extra
 * state. Both result callbacks return early once the activity is destroyed.
 */
package com.application.zomato.login;

import android.text.TextUtils;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.CartUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network.utils.NetworkUtils;

public final class LoginCallbackHandler implements UuidCallback {
  public final ZomatoActivity activity;

  public LoginCallbackHandler(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String aString, String errorCode) {
    if (activity.isActivityDestroyed()) {
      return;
    }
    activity.hideProgress();
    // The test is on a literal null and so always passes: the shown message is always the generic
    // or no-internet string, and aString is never displayed.
    String errorMessage = TextUtils.isEmpty(null) ? ResourceHelper.getString(
        NetworkUtils.isNetworkAvailable(activity) ? R.string.something_went_wrong_generic
            : R.string.app_no_internet_message) : null;
    activity.showError(errorMessage);
  }

  @Override
  public void onStart() {
    activity.showProgress(ResourceHelper.getString(R.string.please_wait_generic));
  }

  @Override
  public void onUuidReceived(String uuid) {
    if (activity.isActivityDestroyed()) {
      return;
    }
    CartUtils.storeUuid(uuid);
    activity.trackClick("tapped_skiplogin");
    activity.hideProgress();
    activity.getLoginHelper()
        .navigateAfterLogin(activity.isFromSignup, activity.isNewUser, activity.redirectUrl,
            activity.userLocation, activity.getIntent().getExtras());
  }
}
