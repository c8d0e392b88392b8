/*
 * Gathers the helpers used by the login screens: analytics events sent through JumboTracker, a
 * slide-in animation for page views, clickable policy links inside a terms text, and the
 * navigation that follows a finished login. The activity is held through a WeakReference.
 * setPolicyLinks and navigateAfterLogin read it back and skip their activity work when it has been
 * collected. The slide-in attaches an AnimationColorListener, which reads the same reference to
 * set the status bar color when the animation ends.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.helpers.LoginCompletionHelper;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.views.spannables.ColorSpan;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder;
import com.zomato.android.zcommons.baseinterface.SessionCallbacks;
import com.zomato.commons.ZLatLng;
import com.zomato.commons.helpers.CollectionUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.notifications.FcmTokenSyncTask;
import com.zomato.ui.android.aerobar.AeroBarConstants;
import com.zomato.ui.android.aerobar.AerobarManager;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.FontWrapper;

import java.lang.ref.WeakReference;

public final class LoginHelper {
  /**
   * Held weakly so this helper does not keep a finished activity alive; every reader must expect
   * get() to return null.
   */
  public WeakReference<Activity> activityRef;

  public LoginHelper(Activity activity) {
    this.activityRef = new WeakReference(activity);
  }

  /**
   * Builds one analytics event with a name and three values and sends it at once.
   * trackEventWithSource forwards here with empty strings for the last two values.
   */
  public static void trackEventWithDetails(
      String str, String str2, String str3, String str4) {
    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
    analyticsEventBuilder.eventName = str;
    analyticsEventBuilder.value1 = str2;
    analyticsEventBuilder.value2 = str3;
    analyticsEventBuilder.value3 = str4;
    JumboTracker.sendEvent(analyticsEventBuilder.build());
  }

  public static void trackEventWithSource(String str, String str2) {
    trackEventWithDetails(str, str2, "", "");
  }

  /**
   * Sets only the event name; the three values are left as the builder leaves them, not set to
   * empty strings.
   */
  public static void trackSimpleEvent(String str) {
    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
    analyticsEventBuilder.eventName = str;
    JumboTracker.sendEvent(analyticsEventBuilder.build());
  }

  /**
   * Makes the view visible and slides it vertically over 300 ms, from i pixels away to its
   * laid-out place. For example, i = 400 starts it 400 px below, and a negative i starts it above.
   * When the slide ends, AnimationColorListener sets the status bar color.
   */
  public final void animateSlideIn(int i, View view) {
    view.setVisibility(View.VISIBLE);
    TranslateAnimation translateAnimation =
        new TranslateAnimation(0.0F, 0.0F, (float) i, 0.0F);
    translateAnimation.setDuration(300L);
    translateAnimation.setInterpolator(
        new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
    translateAnimation.setAnimationListener(new AnimationColorListener(this));
    view.startAnimation(translateAnimation);
  }

  /** Brings view in: it slides up from offset px below its place (the same as animateSlideIn). */
  public final void transitionTo(int offset, View view) {
    animateSlideIn(offset, view);
  }

  /**
   * Turns three policy names inside text into links. Each name is looked up from string resources
   * and gets two spans: a UrlClickableSpan that opens its page, and a ColorSpan built with the
   * grey_400 color. Returns without touching tvTerms if the activity is gone.
   */
  public final void setPolicyLinks(
      ZTextView tvTerms, int linkColor, String text, FontWrapper.Fonts fonts) {
    Activity activity = this.activityRef.get();

    if (activity == null) {
      return;
    }

    int termsOfUse = R.string.about_us_terms_of_use;
    int privacyPolicies = R.string.about_us_privacypolicy;
    int contentPolicies = R.string.content_policies;

    String termsOfUseString = ResourceHelper.getString(termsOfUse);
    String privacyPoliciesString =
            ResourceHelper.getString(privacyPolicies);
    String contentPoliciesString =
            ResourceHelper.getString(contentPolicies);

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

    ClickableSpan privacyPolicy =
            new UrlClickableSpan(
                    activity,
                    "https://www.foodapp.example/privacy_mobile.html",
                    privacyPolicies,
                    fonts,
                    linkColor);
    ClickableSpan contentPolicy =
            new UrlClickableSpan(
                    activity,
                    "https://www.foodapp.example/policy_mobile.html",
                    contentPolicies,
                    fonts,
                    linkColor);
    ClickableSpan termsOfUseSpan =
            new UrlClickableSpan(
                    activity,
                    "https://www.foodapp.example/terms_mobile.html",
                    termsOfUse,
                    fonts,
                    linkColor);

    ColorSpan privacyPoliciesHint =
            new ColorSpan(
                    ResourceHelper.getColor(R.color.sushi_grey_400),
                    privacyPoliciesString);
    ColorSpan contentPoliciesHint =
            new ColorSpan(
                    ResourceHelper.getColor(R.color.sushi_grey_400),
                    contentPoliciesString);
    ColorSpan termsOfUseHint =
            new ColorSpan(
                    ResourceHelper.getColor(R.color.sushi_grey_400),
                    termsOfUseString);

    // Each span covers the first occurrence of its name in text; for example, a 14-character name
    // starting at index 30 spans 30 to 44. If a name is missing from text, indexOf gives -1 and
    // setSpan throws. The exception is handed to h1.a0, the spans already set stay, and the
    // remaining ones are skipped.
    try {
      spannableStringBuilder.setSpan(
              privacyPolicy,
              text.indexOf(privacyPoliciesString),
              text.indexOf(privacyPoliciesString)
                      + privacyPoliciesString.length(),
              17);
      spannableStringBuilder.setSpan(
              privacyPoliciesHint,
              text.indexOf(privacyPoliciesString),
              text.indexOf(privacyPoliciesString)
                      + privacyPoliciesString.length(),
              17);
      spannableStringBuilder.setSpan(
              contentPolicy,
              text.indexOf(contentPoliciesString),
              text.indexOf(contentPoliciesString)
                      + contentPoliciesString.length(),
              17);
      spannableStringBuilder.setSpan(
              contentPoliciesHint,
              text.indexOf(contentPoliciesString),
              text.indexOf(contentPoliciesString)
                      + contentPoliciesString.length(),
              17);
      spannableStringBuilder.setSpan(
              termsOfUseSpan,
              text.indexOf(termsOfUseString),
              text.indexOf(termsOfUseString)
                      + termsOfUseString.length(),
              17);
      spannableStringBuilder.setSpan(
              termsOfUseHint,
              text.indexOf(termsOfUseString),
              text.indexOf(termsOfUseString)
                      + termsOfUseString.length(),
              17);

    } catch (Exception exception) {
      com.google.android.play.core.assetpacks.h1.a0(exception);
    }
    // The text is set even when span setup failed. LinkMovementMethod is what lets the clickable
    // spans react to taps.
    tvTerms.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * First does the app-wide work that follows a login: initOrderSdk, scheduling the FCM token
   * refresh, SessionCallbacks.onLogin, and an aerobar refresh when any aerobar callbacks are
   * registered. Then it leaves the login activity. The setup runs even when the activity has
   * already been collected; only the navigation is skipped.
   */
  public final void navigateAfterLogin(
      boolean navigateToHome,
      boolean isFromGoogleDirector,
      String triggerIdentifier,
      ZLatLng locationFromIntent,
      Bundle extras) {
    String str = null;
    ZomatoApp app = ZomatoApp.instance;
    app.initOrderSdk();
    Context applicationContext = app.getApplicationContext();
    FcmTokenSyncTask.Constants.INSTANCE.getClass();
    FcmTokenSyncTask.scheduleTokenRefresh(applicationContext, FcmTokenSyncTask.Constants.defaultSource);
    SessionCallbacks.onLogin();
    Long lastRefreshTime = AeroBarConstants.lastRefreshTime;

    if (!CollectionUtils.isEmpty(AerobarManager.INSTANCE.getCallbacks())) {
      AeroBarConstants.refresh("aerobar_api_refresh_source_zomato_login_activity_helper");
    }

    Activity activity = this.activityRef.get();
    if (activity != null) {
      // str is still null here, so a missing key gives a null deeplink. extras itself must not be
      // null.
      String deeplink = extras.getString("calvizo_deeplink", str);

      // HomeActivity is opened in three cases: the caller asks for home, this activity is the root
      // of its task (finishing it alone would end the task), or the extras hold a deeplink with
      // non-whitespace text. In every other case the login completes and the activity just
      // finishes.
      if (navigateToHome
              || activity.isTaskRoot()
              || (deeplink != null && deeplink.trim().length() > 0)) {
        // The activity is finished before the intent is built. If building or starting the intent
        // throws, the exception goes to h1.a0 and the login screen still closes.
        activity.finish();
        try {
          Intent intent = new Intent(activity, HomeActivity.class);
          // str is reused here as the key of the location extra.
          str = "geo_intent_latitude_longitude";
          intent.putExtra("trigger_identifier", triggerIdentifier);
          if (locationFromIntent != null) {
            intent.putExtra(str, locationFromIntent);
          }

          // A deeplink of only whitespace, such as " ", is not passed on.
          if (deeplink != null && deeplink.trim().length() > 0) {
            intent.putExtra("calvizo_deeplink", deeplink);
          }

          activity.startActivity(intent);

        } catch (Exception exception) {
          com.google.android.play.core.assetpacks.h1.a0(exception);
        }

      } else {
        LoginCompletionHelper.onLoginComplete(activity.getApplicationContext());
        // Only a caller that came through the Google director flow gets a result code set before
        // the finish.
        if (isFromGoogleDirector) {
          activity.setResult(-1);
        }
        activity.finish();
      }
    }
  }
}
