/*
 * Handles a create-account tap: logs the tap, then asks for confirmation in a dialog. Confirming
 * logs "yes", starts OTP verification for the pending user's mobile number, dismisses the dialog
 * and only then calls createAccount with the verification response captured at construction.
 * Cancelling logs "no" and just dismisses the dialog.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import payments.zomato.upibind.sushi.data.LoginAnalytics;

public final class CreateAccountClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;
  /**
   * Held from construction and handed unchanged to createAccount on confirmation.
   */
  public final LoginOTPVerificationUserDetailResponse response;

  public CreateAccountClickListener(
      ZomatoActivity activity, LoginOTPVerificationUserDetailResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void onClick(View v) {
    LoginAnalytics.loginInstance.logEvent(
        "link_account_user_selection", "app_login", "", "create_account", "", "", "");
    ZCustomDialog.AtomicConfirmationDialog dialog =
        new ZCustomDialog.AtomicConfirmationDialog(activity);
    // Texts are resolved at click time from the current resources.
    dialog.title = ResourceHelper.getString(R.string.create_new_account);
    dialog.description = ResourceHelper.getString(R.string.create_new_account_desc);
    dialog.positiveButtonText = ResourceHelper.getString(R.string.yes_continue);
    dialog.negativeButtonText = ResourceHelper.getString(R.string.cancel);
    dialog.listener =
        new ZCustomDialog.ZCustomDialogListener() {
          @Override
          public void onNegativeButtonClicked(ZCustomDialog dialogFragment) {
            LoginAnalytics.loginInstance.logEvent(
                "link_create_account_popup_tapped", "app_login", "", "no", "", "", "");
            if (dialogFragment != null) {
              dialogFragment.dismiss();
            }
          }

          @Override
          public void onPositiveButtonClicked(ZCustomDialog dialogFragment) {
            LoginAnalytics.loginInstance.logEvent(
                "link_create_account_popup_tapped", "app_login", "", "yes", "", "", "");
            // Needs activity.pendingUser to be set when the user confirms; a null user throws
            // before the dialog is dismissed.
            activity.startOtpVerification(activity.pendingUser.mobileNumber);
            if (dialogFragment != null) {
              dialogFragment.dismiss();
            }
            // Runs after dismissal, so account creation starts with the dialog already closed.
            activity.createAccount(response);
          }
        };
    dialog.show();
  }
}
