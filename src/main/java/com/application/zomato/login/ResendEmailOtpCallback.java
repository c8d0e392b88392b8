/*
 * Drives the activity's UI through an email OTP resend: onStart shows progress, onSuccess copies
 * the returned metadata onto the activity, confirms with a toast, disables the resend button and
 * starts the activity's countdown, and onFailure shows an error. It works on state held by the
 * activity (metaData, countDownTimer, the layout's disclaimer view).
 */
package com.application.zomato.login;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpCallback;
import com.zomato.loginkit.model.OtpLoginResponse;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;

public final class ResendEmailOtpCallback implements OtpCallback {
    public final ZomatoActivity activity;
    public final ZButton resendButton;

    public ResendEmailOtpCallback(ZomatoActivity activity, ZButton resendButton) {
        this.activity = activity;
        this.resendButton = resendButton;
    }

    @Override
    public void onStart() {
        this.activity.showProgress(ResourceUtils.getString(R.string.resending_otp_string));
    }

    @Override
    public void onSuccess(OtpLoginResponse response) {
        // Copied first so the disclaimer and retry interval read below come from this response.
        this.activity.metaData.copy(response.getMetaData());
        this.activity.hideProgress();
        String toastText = ResourceUtils.getString(R.string.otp_sent_toast);
        // No toast once the activity is finishing or destroyed, or when the string is empty.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed() && !TextUtils.isEmpty(toastText)) {
            Toast.makeText(this.activity, toastText, Toast.LENGTH_SHORT).show();
        }
        this.resendButton.setEnabled(false);
        TextView disclaimer = (this.activity.layout).disclaimerView;
        if (this.activity.metaData.getDisclaimerText() != null) {
            disclaimer.setText(MarkdownParser.parse(this.activity.metaData.getDisclaimerText(), true));
        }
        // A timer and a positive retry interval are both needed; otherwise the button keeps its
        // old text and no countdown starts.
        if (!(this.activity.countDownTimer == null || this.activity.metaData.getRetryInterval() <= 0)) {
            Object time;
            int retryIntervalInSeconds = this.activity.metaData.getRetryInterval();
            StringBuilder timeDisplayString = new StringBuilder();
            // Seconds become mm:ss: 75 gives minutes 1 and seconds 15, so "01:15", and 605 gives
            // "10:05".
            int minutes = retryIntervalInSeconds / 60;
            int seconds = retryIntervalInSeconds % 60;
            timeDisplayString.append(minutes < 10 ? "0" : "").append(minutes).append(":");
            if (seconds < 10) {
                time = "0" + seconds;
            } else {
                time = Integer.valueOf(seconds);
            }
            timeDisplayString.append(time);
            this.resendButton.setText(ResourceUtils.getFormattedString(R.string.resend_verification_email_cdown, timeDisplayString.toString()));
            this.activity.countDownTimer.start();
        }
        this.activity.getTracker();
        LoginTracker.logEvent("ResendOtpSuccess", "Email");
    }

    @Override
    public void onFailure(String message, String errorType) {
        if (TextUtils.isEmpty(message)) {
            // An empty message falls back to a generic error when the network is up, or a
            // no-internet message when it is down.
            message = ResourceUtils.getString(NetworkUtils.isNetworkAvailable(this.activity) ? R.string.something_went_wrong_generic : R.string.app_no_internet_message);
        }
        this.activity.showError(message);
        this.activity.hideProgress();
    }
}
