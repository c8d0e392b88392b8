/*
 * Drives an email OTP resend on a screen with its own resend label and countdown label. onStart
 * shows progress. onSuccess stores the response metadata on the activity, disables and greys out
 * the button and label, fills the disclaimer and starts the countdown. onFailure shows an error
 * and logs a failure event. Both outcomes hide the progress that onStart showed.
 */
package com.application.zomato.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpCallback;
import com.zomato.loginkit.model.OtpLoginResponse;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;
import com.zomato.ui.atomiclib.utils.ThemeUtils;

public final class ResendEmailOtpWithViewsCallback implements OtpCallback {
    public final ZomatoActivity activity;
    public final ZButton resendButton;
    public final ZTextView resendLabel;
    public final ZTextView countdownLabel;

    public ResendEmailOtpWithViewsCallback(ZomatoActivity activity, ZButton resendButton, ZTextView resendLabel, ZTextView countdownLabel) {
        this.activity = activity;
        this.resendButton = resendButton;
        this.resendLabel = resendLabel;
        this.countdownLabel = countdownLabel;
    }

    @Override
    public void onStart() {
        this.activity.showProgress(ResourceUtils.getString(R.string.resending_otp_string));
    }

    @Override
    public void onSuccess(OtpLoginResponse response) {
        this.activity.hideProgress();
        this.activity.metaData.copy(response.getMetaData());
        String toastText = ResourceUtils.getString(R.string.otp_sent_toast);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed() && !TextUtils.isEmpty(toastText)) {
            Toast.makeText(this.activity, toastText, Toast.LENGTH_SHORT).show();
        }
        this.resendButton.setEnabled(false);
        // The label is disabled and set to the theme's secondary text colour so it looks inactive
        // next to the disabled button.
        this.resendLabel.setEnabled(false);
        this.resendLabel.setTextColor(ThemeUtils.getColorFromAttr(android.R.attr.textColorSecondary, this.activity));
        // The disclaimer view comes from the activity's details binding, and its text is only
        // replaced when the metadata has a disclaimer, so null leaves the old text.
        TextView disclaimer = (this.activity.details).disclaimerView;
        if (this.activity.metaData.getDisclaimerText() != null) {
            disclaimer.setText(MarkdownParser.parse(this.activity.metaData.getDisclaimerText(), true));
        }
        if (!(this.activity.countDownTimer == null || this.activity.metaData.getRetryInterval() <= 0)) {
            Object time;
            int retryIntervalInSeconds = this.activity.metaData.getRetryInterval();
            StringBuilder timeDisplayString = new StringBuilder();
            int minutes = retryIntervalInSeconds / 60;
            int seconds = retryIntervalInSeconds % 60;
            // Both parts are padded to two digits: an interval of 90 gives minutes 1 and seconds
            // 30, so "01:30", and 9 gives "00:09".
            timeDisplayString.append(minutes < 10 ? "0" + minutes : String.valueOf(minutes)).append(":");
            if (seconds < 10) {
                time = "0" + seconds;
            } else {
                time = Integer.valueOf(seconds);
            }
            timeDisplayString.append(time);
            // The countdown label is shown only when a countdown actually starts.
            this.countdownLabel.setVisibility(View.VISIBLE);
            this.resendButton.setText(ResourceUtils.getFormattedString(R.string.resend_verification_email_cdown, timeDisplayString.toString()));
            this.activity.countDownTimer.start();
        }
        this.activity.getTracker();
        LoginTracker.logEvent("ResendOtpSuccess", "Email");
    }

    @Override
    public void onFailure(String message, String errorType) {
        // displayMessage is kept apart from message so the error log below gets the server's
        // original, possibly empty, text rather than the fallback.
        String displayMessage = message;
        if (TextUtils.isEmpty(message)) {
            displayMessage = ResourceUtils.getString(NetworkUtils.isNetworkAvailable(this.activity) ? R.string.something_went_wrong_generic : R.string.app_no_internet_message);
        }
        this.activity.showError(displayMessage);
        this.activity.hideProgress();
        this.activity.getTracker();
        LoginTracker.logErrorEvent("ResendOtpFail", "Email", message, errorType);
    }
}
