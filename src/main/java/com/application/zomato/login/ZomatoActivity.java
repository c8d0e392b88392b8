package com.application.zomato.login;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.application.zomato.R;
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse;
import com.application.zomato.login.v2.LoginApiRequestsKt;
import com.application.zomato.helpers.LoginCompletionHelper;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.android.zcommons.baseinterface.SessionCallbacks;
import com.zomato.commons.ZLatLng;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.SharedPrefsHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.zomato.loginkit.LoginListener;
import com.zomato.loginkit.LoginSource;
import com.zomato.loginkit.callbacks.CreateUserListener;
import com.zomato.loginkit.callbacks.LoginCallback;
import com.zomato.loginkit.callbacks.OtpCallback;
import com.zomato.loginkit.callbacks.OtpLoginCallback;
import com.zomato.loginkit.callbacks.OtpVerificationCallback;
import com.zomato.loginkit.helpers.GoogleLoginHelper;
import com.zomato.loginkit.helpers.SocialCredentials;
import com.zomato.loginkit.helpers.VerificationRequest;
import com.zomato.loginkit.model.CreateUserRequest;
import com.zomato.loginkit.common.LoginKitUtils;
import com.zomato.loginkit.model.LoginData;
import com.zomato.loginkit.model.LoginDetails;
import com.zomato.loginkit.model.FailureReason;
import com.zomato.loginkit.model.LoginFailureData;
import com.zomato.loginkit.model.LoginOTPVerificationResponse;
import com.zomato.loginkit.model.LoginPageMetaData;
import com.zomato.loginkit.model.OtpData;
import com.zomato.loginkit.model.OtpLoginResponse;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data;
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The classic login screen (used when login v2 is off): the login and signup panels of
 * {@link LoginViews}, and full-screen pages laid over them for the email entry and the two OTP
 * steps. A page opened with {@link #openPage(View)} is closed again by {@link #goBack(View)} or the
 * back key, newest first.
 */
public class ZomatoActivity extends BaseAppCompatActivity implements LoginListener {

  /** Id of the screen that opened the login, when it passed one; null otherwise. */
  public static Long sourceId;

  /** The source id this screen hands on when it opens a sheet of its own (the language sheet). */
  public static final Long defaultId = 0L;

  public LoginViews loginViews;

  /** The login panel: its submit button turns on once the typed email is not blank. */
  public LoginViews.LoginPanel loginFields;

  /** The signup panel: its submit button turns on once the typed name has three characters. */
  public LoginViews.LoginPanel inputBinding;

  public EmailPage emailPage;

  /** The page where the code sent to the phone is typed. */
  public OtpPage verifyOtpPage;

  /** The page where the code sent to the email address is typed. */
  public OtpPage emailOtpPage;

  /** The email typed on the email page, untrimmed. */
  public String email = "";

  /** The trimmed name typed on the signup panel and its length. */
  public String inputText = "";
  public int inputLength;

  /** Trimmed length of the email typed on the login panel. */
  public int trimmedLength;

  /** The screen that opened the login (the "source" extra); "" when it named none. */
  public String trackingSource = "";

  /** The page the user is on, as tracking names it: "login_page", or "signup_page" once signup opened. */
  public String currentPage = "login_page";

  /** True once the user chose to go on without an account. */
  public boolean isGuestMode;

  /** The identifier hash of the account the user last chose to link; null before any choice. */
  public String pendingLinkHash;

  /** Ids of the login pages opened over the screen, newest first (91 is the email code page). */
  public final Deque<Integer> pageStack = new ArrayDeque<>();

  /** What the email code page shows; null until a code was sent. */
  public LoginPageMetaData otpPageData;

  /** The texts and retry interval of the page a code was last (re)sent for. */
  public final LoginPageMetaData metaData = new LoginPageMetaData();

  /** The user of the email login: the server's page data and, as user name, the typed email. */
  public final LoginPageMetaData userData = new LoginPageMetaData();

  /** The hash the server gave for the code sent by email; verifying and resending the code use it. */
  public String resendToken;

  /** How the login ends: after a signup, for a new user, with a deeplink to open, at a location. */
  public boolean isFromSignup;
  public boolean isNewUser;
  public String redirectUrl;
  public ZLatLng userLocation;

  /** The keyboard state and the animation that lifts the screen above it. */
  public boolean keyboardVisible;
  public ValueAnimator keyboardAnimator;

  /** True when the code was read from the SMS rather than typed. */
  public boolean isOtpAutoRead;

  /** How far below its place (px) a page starts when it slides in: the screen's height. */
  public int slideOffset;

  /** The code views of the inline code panel (inflated hidden in onCreate). */
  public LoginOtpViews otpViews;

  /** The code pages whose disclaimer the resend callbacks refresh: the email and the phone page. */
  public OtpPage layout;
  public OtpPage details;

  /** Counts down until a code may be resent; null until a code was sent. */
  public CountDownTimer countDownTimer;

  /** The screen's root (lifted above the keyboard) and the email page's field. */
  public Binding binding;

  /**
   * The phone user whose number was verified but who has no account of this login yet, while the
   * choice between linking an account and creating one is open; null before.
   */
  public PendingUser pendingUser;

  /** The identifier hash of the account being created; the personal details submit sends it. */
  public String hash;

  /** The Google sign-in used to pick or link an account; created on the first Google tap. */
  public GoogleLoginHelper googleLoginHelper;

  /** True while an email code login is being sent; the continue tap clears it before sending. */
  public boolean loginInProgress;

  /** The page type tracking gives the login page (anything else is reported as sign up). */
  public static final int PAGE_TYPE_LOGIN = 88;

  /** The name page of a new account; inflated over the screen the first time it is needed. */
  public PersonalDetailsPage personalDetails;

  private final Deque<View> openPages = new ArrayDeque<>();

  private ProgressDialog progressDialog;

  /** The login page's tracking and login calls; made on first use. */
  private LoginHelper loginHelper;

  /** Whether opening the email page offers the Google email hint picker first. */
  public boolean shouldShowEmailHint = true;

  /** The Google client the email hint picker goes through; without one the keyboard opens instead. */
  public com.google.android.gms.common.api.GoogleApiClient googleApiClient;

  /**
   * Posted when the email page opens: offers the email hint picker, or opens the keyboard on the
   * email field when the picker cannot be shown (see androidx.activity.g, kind 10).
   */
  public static final class EmailHintLauncher implements Runnable {
    public final ZomatoActivity this$0;

    public EmailHintLauncher(ZomatoActivity activity) {
      this.this$0 = activity;
    }

    @Override
    public void run() {
      new androidx.activity.g(this, 10).run();
    }
  }

  /** Focuses [editText] and opens the keyboard on it. */
  public void showKeyboard(android.widget.EditText editText) {
    if (editText == null) {
      return;
    }
    editText.requestFocus();
    KeyboardHelper.showKeyboard(editText);
  }

  /** Formats a countdown as mm:ss, e.g. 5 as "00:05" and 75 as "01:15". */
  public static String formatSeconds(int seconds) {
    int s = Math.max(seconds, 0);
    return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zomato_login);
    String source = getIntent() != null ? getIntent().getStringExtra("source") : null;
    trackingSource = source != null ? source : "";
    View root = findViewById(R.id.main_root);

    loginViews = new LoginViews(root);
    loginFields = loginViews.loginPanel;
    inputBinding = loginViews.signupPanel;
    emailPage = new EmailPage(findViewById(R.id.email_page_container));
    verifyOtpPage = new OtpPage(findViewById(R.id.verify_otp_page));
    emailOtpPage = new OtpPage(findViewById(R.id.email_otp_page));
    binding = new Binding(root, emailPage.emailInput);
    layout = emailOtpPage;
    details = verifyOtpPage;
    // The inline code panel is inflated (hidden) up front, so its views are there for the email
    // code callbacks.
    loginViews.inflateOtpPanel();
    otpViews = loginViews.otpViews;
    slideOffset = getResources().getDisplayMetrics().heightPixels;
    Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
    if (extras != null) {
      isFromSignup = extras.getBoolean("is_from_signup", false);
      redirectUrl = extras.getString("redirect_url");
      Object location = extras.getSerializable("user_location");
      if (location instanceof ZLatLng) {
        userLocation = (ZLatLng) location;
      }
    }

    loginFields.emailField.getEditText().addTextChangedListener(new TextChangeWatcher(this));
    inputBinding.nameField.getEditText().addTextChangedListener(new InputLengthWatcher(this));
    emailPage.emailInput.getEditText().addTextChangedListener(new EmailTextWatcher(this));
    emailPage.backButton.setOnClickListener(this::goBack);
    // Both the login panel's submit and the email page's continue ask for a login code for the
    // typed email (submitEmail reads the field of the page that is open).
    loginFields.submitButton.setOnClickListener(new UpiBindClickListener(this));
    emailPage.continueButton.setOnClickListener(new UpiBindClickListener(this));

    verifyOtpPage.backButton.setOnClickListener(new BackClickListener(this));
    verifyOtpPage.otpEditText.setOtpListener(new OtpEnableListener(this));
    verifyOtpPage.otpEditText.setOnClickListener(new ShowKeyboardListener(this));

    emailOtpPage.backButton.setOnClickListener(new OtpClearAndBackListener(this));
    emailOtpPage.otpEditText.setOtpListener(new OtpCompleteListener(this));
    emailOtpPage.otpEditText.setOnClickListener(new FocusClickListener(this));

    View emailButton = loginViews.optionsContainer.findViewById(R.id.login_button_email);
    if (emailButton != null) {
      emailButton.setOnClickListener(v -> openPage(emailPage.root));
    }
    // Once laid out, long option labels are shrunk to fit (see ZomatoActionInvoker kind 0).
    loginViews.optionsContainer.post(() -> new ZomatoActionInvoker(this, 0).invoke());
    ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsPaddingListener(this));
  }

  /** The login event logger. */
  public LoginHelper getLoginHelper() {
    if (loginHelper == null) {
      loginHelper = new LoginHelper(this);
    }
    return loginHelper;
  }

  public LoginTracker getTracker() {
    return LoginTracker.INSTANCE;
  }

  /** Logs a tap on name, with the page it was on. */
  public void trackClick(String name) {
    LoginTracker.logEvent(name, currentPage);
  }

  /** The login events with a name only, as the classic login sends them. */
  public LoginTracker getLoginTracker() {
    return LoginTracker.INSTANCE;
  }

  /** The email code page, whose code and continue button the continue tap reads. */
  public OtpPage getViews() {
    return emailOtpPage;
  }

  /** The user of the email login: the typed email is its user name. */
  public LoginPageMetaData getUserDetails() {
    return userData;
  }

  /** {@link #PAGE_TYPE_LOGIN} on the login page, 0 once signup opened. */
  public int getPageType() {
    return "signup_page".equals(currentPage) ? 0 : PAGE_TYPE_LOGIN;
  }

  /** The trimmed name typed on the signup panel. */
  public String getName() {
    return inputText;
  }

  /** Shows page over the screen; it stays until goBack closes it. */
  public void openPage(View page) {
    if (page == null || openPages.contains(page)) {
      return;
    }
    page.setVisibility(View.VISIBLE);
    page.bringToFront();
    openPages.push(page);
    if (page == emailPage.root) {
      page.post(new EmailHintLauncher(this));
    }
  }

  /**
   * Closes the newest open page, or leaves the screen when none is open. The keyboard is hidden
   * first. The clicked view is not read.
   */
  public void goBack(View view) {
    KeyboardHelper.hideKeyboard(this);
    View page = openPages.poll();
    if (page == null) {
      finish();
      return;
    }
    page.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    if (openPages.isEmpty()) {
      super.onBackPressed();
    } else {
      goBack(null);
    }
  }

  @Override
  public void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  /** The screen that opened the login, as the login analytics name it. */
  public String getLoginSource() {
    return trackingSource;
  }

  /** True once the screen is finishing or gone, so late replies leave its views alone. */
  public boolean isActivityDestroyed() {
    return isFinishing() || isDestroyed();
  }

  /** Shows a blocking progress dialog with message; a dialog already shown only changes its text. */
  public void showProgress(String message) {
    if (isActivityDestroyed()) {
      return;
    }
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
    }
    progressDialog.setMessage(message);
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  public void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
      progressDialog.dismiss();
    }
  }

  /** Shows message as a toast; an empty message falls back to the generic or no-internet text. */
  public void showError(String message) {
    if (isActivityDestroyed()) {
      return;
    }
    String text = message;
    if (TextUtils.isEmpty(text)) {
      text = ResourceHelper.getString(
          NetworkUtils.isNetworkAvailable(this)
              ? R.string.something_went_wrong_generic
              : R.string.app_no_internet_message);
    }
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  /** Shows message as a toast (nothing once the screen is going away). */
  public void showToast(String message) {
    if (isActivityDestroyed() || TextUtils.isEmpty(message)) {
      return;
    }
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /** Shows message as a toast; the touch guard of disabled login options uses it. */
  public void showMessage(String message) {
    showToast(message);
  }

  /** True while the server has the other login options switched off (their taps only say so). */
  public boolean loginOptionDisabled;

  public boolean isLoginOptionDisabled() {
    return loginOptionDisabled;
  }

  /** The verified phone number of the pending user; "" before one was verified. */
  public String getPhoneNumber() {
    return pendingUser != null && pendingUser.mobileNumber != null ? pendingUser.mobileNumber : "";
  }

  /** The sheet with the other login options; made on first use. */
  private MoreLoginBottomSheet moreLoginSheet;

  public MoreLoginBottomSheet getMoreLoginBottomSheet() {
    if (moreLoginSheet == null) {
      moreLoginSheet = new MoreLoginBottomSheet();
    }
    return moreLoginSheet;
  }

  /** The tracker of the login page's events (with details). */
  public LoginTracker loginHelper() {
    return LoginTracker.INSTANCE;
  }

  /** Shows the blocking progress with message (the email code calls use it). */
  public void showLoader(String message) {
    showProgress(message);
  }

  public void hideLoader() {
    hideProgress();
  }

  /** Emails a verification code for the account of hash; callback hears how it went. */
  public void sendEmailVerification(String hash, OtpLoginCallback callback) {
    if (TextUtils.isEmpty(hash)) {
      return;
    }
    LoginApiClient.INSTANCE.verifyOtpHash(hash, callback);
  }

  /** What the email code page shows (the page data of the last code sent). */
  public LoginPageMetaData getOtpMetaData() {
    if (otpPageData == null) {
      otpPageData = new LoginPageMetaData();
    }
    return otpPageData;
  }

  /** The views of the login screen. */
  public LoginViews getLoginViewHolder() {
    return loginViews;
  }

  /** The ids of the pages opened over the screen, newest first. */
  public Deque<Integer> getEventStack() {
    return pageStack;
  }

  /** The code views shown last (the inline panel or the email verification page). */
  public LoginOtpViews getLoginOtpViews() {
    return otpViews;
  }

  public void setLoginOtpViews(LoginOtpViews views) {
    otpViews = views;
  }

  /** The resend countdown; null until a code was sent. */
  public CountDownTimer getCountdownTimer() {
    return countDownTimer;
  }

  public void setCountdownTimer(CountDownTimer timer) {
    countDownTimer = timer;
  }

  /** How far (px) a page slides in from below. */
  public int getSlideDirection() {
    return slideOffset;
  }

  /** Hides the keyboard of the screen. */
  public void closeKeyboard() {
    KeyboardHelper.hideKeyboard(this);
  }

  /** True while a login call runs (its progress is on screen, or an email code is being sent). */
  public boolean isRequestInFlight() {
    return loginInProgress || (progressDialog != null && progressDialog.isShowing());
  }

  /** The screen that opened the login, as the page-feature analytics name it. */
  public String getAnalyticsSource() {
    return trackingSource;
  }

  /** The tracker of the login page's taps. */
  public LoginTracker getLoginHelperInstance() {
    return getTracker();
  }

  /** Starts the Facebook sign-in; its credentials come back to this screen as a login. */
  public void launchFacebookLogin() {
    new com.zomato.loginkit.helpers.FacebookLoginHelper(this)
        .signIn(new com.zomato.loginkit.callbacks.FacebookLoginCallback(this));
  }

  /** Shows the email login panel (from signup or another option); the email field takes the focus. */
  public void openLoginPage(View view) {
    inputBinding.root.setVisibility(View.GONE);
    loginFields.root.setVisibility(View.VISIBLE);
    currentPage = "login_page";
    if (loginFields != null && loginFields.emailField != null) {
      loginFields.emailField.requestFocus();
    }
  }

  /** Swaps the login panel for the signup panel; tracking then names the page "signup_page". */
  public void openSignup() {
    KeyboardHelper.hideKeyboard(this);
    loginFields.root.setVisibility(View.GONE);
    inputBinding.root.setVisibility(View.VISIBLE);
    currentPage = "signup_page";
  }

  /** Opens signup (an email with no account). */
  public void openSignupPage() {
    openSignup();
  }

  /**
   * The login code was sent to the email in userData: the email code page opens with the server's
   * texts, and the resend button waits for the retry interval.
   */
  public void onLoginSuccess() {
    if (isActivityDestroyed()) {
      return;
    }
    otpPageData = userData;
    metaData.copy(userData);
    if (userData.getOtpMessage() != null) {
      emailOtpPage.otpMessageText.setText(userData.getOtpMessage());
    }
    emailOtpPage.otpEditText.resetOtp();
    openPage(emailOtpPage.root);
    startResendCountdown(emailOtpPage.resendButton);
  }

  /** Disables button and counts down metaData's retry interval on it; nothing without an interval. */
  private void startResendCountdown(ZButton button) {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    int seconds = metaData.getRetryInterval();
    if (seconds <= 0) {
      return;
    }
    button.setEnabled(false);
    countDownTimer = new ResendCountdownTimer(this, seconds * 1000L, button);
    countDownTimer.start();
  }

  /**
   * The resend tap of the email code page: the code is sent again for the last token, and the
   * page's resend button waits out the retry interval again.
   */
  public static void resendVerificationEmail(ZomatoActivity activity) {
    activity.resendEmailOtp(activity.resendToken, new ResendEmailOtpCallback(activity, activity.emailOtpPage.resendButton));
  }

  /**
   * Sends the email code again for token (the hash of the code sent before); callback hears the
   * outcome. Nothing is sent without a token.
   */
  public void resendEmailOtp(String token, OtpCallback callback) {
    if (TextUtils.isEmpty(token)) {
      return;
    }
    LoginApiClient.INSTANCE.verifyOtpHash(token, new OtpLoginCallback() {
      @Override
      public void onStart() {
        callback.onStart();
      }

      @Override
      public void onOtpLoginResponse(OtpLoginResponse response) {
        callback.onSuccess(response);
      }

      @Override
      public void onError(String errorMessage, String errorType) {
        callback.onFailure(errorMessage, errorType);
      }
    });
  }

  /**
   * Checks the code otp (read from the SMS when autoRead) against the code sent for resendToken;
   * a verified user is signed in, a wrong code shows the server's message and enables continue.
   */
  public void verifyOtp(String otp, boolean autoRead) {
    isOtpAutoRead = autoRead;
    if (TextUtils.isEmpty(otp) || TextUtils.isEmpty(resendToken)) {
      verifyOtpPage.continueButton.setEnabled(true);
      return;
    }
    LoginApiClient.INSTANCE.verifyOtpToken(resendToken, otp, new OtpVerificationCallback() {
      @Override
      public void onStart() {
        showProgress(ResourceHelper.getString(R.string.verifying_creds));
      }

      @Override
      public void onOtpVerified(LoginOTPVerificationResponse response) {
        hideProgress();
        LoginTracker.logEvent("OtpVerified", autoRead ? "auto_read" : "typed");
        handleVerifiedUser(response);
      }

      @Override
      public void onError(String errorMessage, String errorType) {
        hideProgress();
        verifyOtpPage.continueButton.setEnabled(true);
        LoginTracker.logErrorEvent("OtpVerificationFailed", "Phone", errorMessage, errorType);
        showError(errorMessage);
      }
    });
  }

  /**
   * Logs in with the email and the code sent to it (typed, or read from the SMS when autoRead). A
   * signed-in user leaves the login; a refused code shows the server's message and enables continue
   * again.
   */
  public void submitLogin(LoginData loginData, boolean autoRead) {
    isOtpAutoRead = autoRead;
    loginInProgress = true;
    showProgress(ResourceHelper.getString(R.string.verifying_creds));
    LoginApiClient.INSTANCE.getApi()
        .authEmailOtp(loginData.getUsername(), loginData.getOtp(), LoginKitUtils.getClientId())
        .enqueue(new Callback<LoginDetails.Container>() {
          @Override
          public void onResponse(Call<LoginDetails.Container> call, Response<LoginDetails.Container> response) {
            loginInProgress = false;
            hideProgress();
            LoginDetails details = response.isSuccessful() && response.body() != null
                ? response.body().getLoginDetails() : null;
            if (details != null && details.isSuccess()) {
              LoginTracker.logEvent("OtpSuccess", "Email");
              handleVerifiedUser(details);
              return;
            }
            String message = null;
            if (details != null) {
              message = !TextUtils.isEmpty(details.getMessage()) ? details.getMessage() : details.getDisplayMessage();
            }
            String errorType = details != null ? LoginApiClient.INSTANCE.messageFor(details) : String.valueOf(response.code());
            onEmailLoginFailed(message, errorType);
          }

          @Override
          public void onFailure(Call<LoginDetails.Container> call, Throwable t) {
            loginInProgress = false;
            hideProgress();
            onEmailLoginFailed(null, t.getMessage());
          }
        });
  }

  private void onEmailLoginFailed(String message, String errorType) {
    LoginTracker.logErrorEvent("OtpFail", "Email", message, errorType);
    emailOtpPage.continueButton.setEnabled(true);
    showError(message);
  }

  /**
   * Asks for a login code for the email typed on the email page when that page is open, else on
   * the login panel. The code page opens when it was
   * sent; an address with no account opens signup instead, and a failure is shown as an error.
   */
  public void submitEmail() {
    ZTextInputField field =
        openPages.peek() == emailPage.root ? emailPage.emailInput : loginFields.emailField;
    email = field.getEditText().getText().toString();
    String address = email.trim();
    if (address.isEmpty()) {
      return;
    }
    KeyboardHelper.hideKeyboard(this);
    LoginApiClient.INSTANCE.sendOtp(new OtpData(address), new OtpLoginCallback() {
      @Override
      public void onStart() {
        showProgress(ResourceHelper.getString(R.string.please_wait_generic));
      }

      @Override
      public void onOtpLoginResponse(OtpLoginResponse response) {
        hideProgress();
        if (isActivityDestroyed()) {
          return;
        }
        if ("not_registered".equals(response.getErrorType())) {
          openSignup();
        } else {
          userData.copy(response.getMetaData());
          userData.setUserName(address);
          onLoginSuccess();
        }
      }

      @Override
      public void onError(String errorMessage, String errorType) {
        hideProgress();
        if ("not_registered".equals(errorType)) {
          openSignup();
        } else {
          showError(errorMessage);
        }
      }
    });
  }

  /**
   * Links the account named by hash (the identifier hash of the link-account choice) through a
   * Facebook sign-in. This build carries no Facebook SDK (see CallbackManagerHelper), so the
   * sign-in cannot start: the hash is kept, the user is told the step failed and stays on the page.
   */
  public void linkAccountWithHash(String hash) {
    pendingLinkHash = hash;
    showError(ResourceHelper.getString(R.string.something_went_wrong_generic));
  }

  /**
   * Starts listening for the code SMS sent to mobileNumber, so the code page can take the code
   * without it being typed (isOtpAutoRead). Without Play services the code is simply typed.
   */
  public void startOtpVerification(String mobileNumber) {
    LoginTracker.logEvent("OtpVerificationStarted", "Phone");
    try {
      SmsRetriever.getClient(this).startSmsRetriever();
    } catch (RuntimeException e) {
      // No Play services on this device: the code is typed by hand.
    }
  }

  /**
   * Opens the name page for the account of response (its identifier hash is what the submit
   * sends), with the WhatsApp consent checkbox when the response offers one.
   */
  public void createAccount(LoginOTPVerificationUserDetailResponse response) {
    if (response == null || isActivityDestroyed()) {
      return;
    }
    hash = response.getIdentifierHash();
    if (personalDetails == null) {
      ViewGroup root = (ViewGroup) binding.rootLayout;
      View page = LayoutInflater.from(this).inflate(R.layout.login_personal_details_page, root, false);
      page.setVisibility(View.GONE);
      root.addView(page);
      personalDetails = new PersonalDetailsPage(page);
      personalDetails.backButton.setOnClickListener(this::goBack);
    }
    ImageTextCheckBox3Data consent = response.getWhatsAppConsentCheckBoxData();
    personalDetails.checkbox.setData(consent);
    personalDetails.checkbox.setVisibility(consent != null ? View.VISIBLE : View.GONE);
    personalDetails.submitButton.setOnClickListener(new PersonalDetailsSubmitListener(this, response));
    currentPage = "signup_page";
    openPage(personalDetails.root);
  }

  /**
   * Creates the account of request (the verification hash, the typed name and the consent);
   * callback hears how it went. listener is carried along for the OAuth flow and not needed here.
   */
  public void submitLoginDetails(CreateUserRequest request, LoginCallback callback, CreateUserListener listener) {
    LoginApiRequestsKt.createUser(LoginApiClient.INSTANCE, request, callback);
  }

  //region LoginListener: the Google and Facebook sign-ins and account links of the login kit
  @Override
  public void showDialog(AlertDialog dialog) {
    if (!isActivityDestroyed()) {
      dialog.show();
    }
  }

  /** A sign-in ended without a result (cancelled): the screen is idle again. */
  @Override
  public void startLoginFlow(LoginSource loginSource) {
    hideProgress();
  }

  /** A sign-in came back and its result goes to the server now. */
  @Override
  public void resumeLoginFlow(LoginSource loginSource) {
    showProgress(ResourceHelper.getString(R.string.verifying_creds));
    LoginTracker.logEvent("LoginStart", loginSource.name());
  }

  /** A sign-in or its submit failed: the message (or the fallback text) is shown. */
  @Override
  public void showLoginPrompt(LoginSource source, LoginFailureData prompt) {
    hideProgress();
    if (prompt == null) {
      return;
    }
    String message = !TextUtils.isEmpty(prompt.getErrorMessage()) ? prompt.getErrorMessage() : prompt.getDefaultMessage();
    LoginTracker.logErrorEvent("LoginFailed", source.name(), message, prompt.getErrorType().name());
    showError(message);
  }

  @Override
  public void handleLoginDetails(LoginSource source, LoginDetails loginDetails) {
    onLoginSuccess(source, loginDetails);
  }

  /** A sign-in of source succeeded: its user is signed in and the login is left. */
  @Override
  public void onLoginSuccess(LoginSource source, LoginDetails loginDetails) {
    hideProgress();
    LoginTracker.logEvent("LoginSuccess", source.name());
    handleVerifiedUser(loginDetails);
  }

  /** Logs in with a Google account (its id token). */
  @Override
  public void submitAuthRequest(VerificationRequest authRequest) {
    if (authRequest == null) {
      return;
    }
    resumeLoginFlow(LoginSource.GOOGLE);
    LoginApiClient.INSTANCE.getApi()
        .authGoogle(authRequest.getToken(), authRequest.isNewUser(), LoginKitUtils.getClientId())
        .enqueue(new LoginDetailsResult(LoginSource.GOOGLE));
  }

  /** Links the Facebook account of credentials to the account named by hash. */
  @Override
  public void submitHash(String hash, SocialCredentials credentials) {
    if (credentials == null) {
      return;
    }
    resumeLoginFlow(LoginSource.FACEBOOK);
    String userId = credentials.getUserId() != null ? credentials.getUserId() : "";
    LoginApiClient.INSTANCE.getApi()
        .linkAccount(hash, credentials.getToken(), userId, "", false, LoginKitUtils.getClientId())
        .enqueue(new LinkResult(LoginSource.FACEBOOK));
  }

  /** Logs in with a Facebook account (its access token). */
  @Override
  public void submitCallbackRequest(SocialCredentials credentials) {
    if (credentials == null) {
      return;
    }
    resumeLoginFlow(LoginSource.FACEBOOK);
    String userId = credentials.getUserId() != null ? credentials.getUserId() : "";
    LoginApiClient.INSTANCE.getApi()
        .authFacebook(credentials.getToken(), userId, LoginKitUtils.getClientId())
        .enqueue(new LoginDetailsResult(LoginSource.FACEBOOK));
  }

  /** Links the Google account of authRequest (its id token) to the account named by hash. */
  @Override
  public void submitOtpWithHash(String hash, VerificationRequest authRequest) {
    if (authRequest == null) {
      return;
    }
    resumeLoginFlow(LoginSource.GOOGLE);
    LoginApiClient.INSTANCE.getApi()
        .linkAccount(hash, "", "", authRequest.getToken(), authRequest.isNewUser(), LoginKitUtils.getClientId())
        .enqueue(new LinkResult(LoginSource.GOOGLE));
  }

  private LoginFailureData failure(String message) {
    return new LoginFailureData(FailureReason.NETWORK_CALL_FAILURE, null, message,
        ResourceHelper.getString(R.string.something_went_wrong_generic));
  }

  /** The answer of a sign-in: a successful one signs the user in, anything else is a prompt. */
  private final class LoginDetailsResult implements Callback<LoginDetails.Container> {
    private final LoginSource source;

    LoginDetailsResult(LoginSource source) {
      this.source = source;
    }

    @Override
    public void onResponse(Call<LoginDetails.Container> call, Response<LoginDetails.Container> response) {
      LoginDetails details = response.isSuccessful() && response.body() != null
          ? response.body().getLoginDetails() : null;
      if (details != null && details.isSuccess()) {
        handleLoginDetails(source, details);
      } else {
        showLoginPrompt(source, failure(details != null ? details.getMessage() : null));
      }
    }

    @Override
    public void onFailure(Call<LoginDetails.Container> call, Throwable t) {
      showLoginPrompt(source, failure(null));
    }
  }

  /** The answer of an account link: a linked account signs the user in. */
  private final class LinkResult implements Callback<LoginOTPVerificationResponse> {
    private final LoginSource source;

    LinkResult(LoginSource source) {
      this.source = source;
    }

    @Override
    public void onResponse(Call<LoginOTPVerificationResponse> call, Response<LoginOTPVerificationResponse> response) {
      LoginOTPVerificationResponse body = response.isSuccessful() ? response.body() : null;
      if (body != null && body.isSuccess()) {
        handleLoginDetails(source, body);
      } else {
        showLoginPrompt(source, failure(body != null ? body.getMessage() : null));
      }
    }

    @Override
    public void onFailure(Call<LoginOTPVerificationResponse> call, Throwable t) {
      showLoginPrompt(source, failure(null));
    }
  }
  //endregion

  /**
   * Guest mode on leaves the login without an account: back to the screen that opened it, or home
   * when this screen is its task's root. Off only clears the flag.
   */
  public void setGuestMode(boolean guest) {
    isGuestMode = guest;
    if (guest) {
      leaveLogin(false);
    }
  }

  /**
   * Stores the verified user as the signed-in user (id, email, name, picture and access token),
   * tells the session listeners and leaves the login screen.
   */
  public void handleVerifiedUser(LoginDetails response) {
    if (response == null) {
      return;
    }
    // The top-level id wins unless it is missing or 0; then the nested user's id is used.
    Integer id = response.getId();
    int userId = id != null && id != 0 ? id : (response.getUser() != null ? response.getUser().getId() : 0);
    SharedPrefsHelper.putInt(userId, "uid");
    SharedPrefsHelper.putString("email", response.getEmail());
    SharedPrefsHelper.putString("username", response.getName());
    SharedPrefsHelper.putString("thumbUrl", response.getThumb());
    SharedPrefsHelper.putString("access_token", response.getAccessToken());
    SharedPrefsHelper.remove("access_uuid");
    SessionCallbacks.onLogin();
    leaveLogin(true);
  }

  /**
   * Opens home when this screen is its task's root (finishing it would close the app), otherwise
   * returns to the caller, with RESULT_OK after a login.
   */
  private void leaveLogin(boolean loggedIn) {
    if (isTaskRoot()) {
      startActivity(new Intent(this, HomeActivity.class));
    } else if (loggedIn) {
      LoginCompletionHelper.onLoginComplete(getApplicationContext());
      setResult(Activity.RESULT_OK);
    }
    finish();
  }

  /** The views the keyboard and email-hint code reach: the screen's root and the email field. */
  public static final class Binding {
    public final View rootLayout;
    public final ZTextInputField emailInput;

    public Binding(View rootLayout, ZTextInputField emailInput) {
      this.rootLayout = rootLayout;
      this.emailInput = emailInput;
    }
  }

  /** The verified phone user who is still to link or create an account. */
  public static final class PendingUser {
    public final String mobileNumber;

    public PendingUser(String mobileNumber) {
      this.mobileNumber = mobileNumber;
    }
  }

  /** The name page of a new account (layout login_personal_details_page). */
  public static final class PersonalDetailsPage {
    public final View root;
    public final View backButton;
    public final ZTextInputField nameField;
    /** The WhatsApp consent; hidden when the response offers none. */
    public final ZCheckBoxType3Snippet checkbox;
    public final ZButton submitButton;

    public PersonalDetailsPage(View root) {
      this.root = root;
      this.backButton = root.findViewById(R.id.back_button);
      this.nameField = root.findViewById(R.id.name_input);
      this.checkbox = root.findViewById(R.id.whatsapp_consent_checkbox);
      this.submitButton = root.findViewById(R.id.submit_button);
    }
  }

  /** The email entry page (layout login_signup). */
  public static final class EmailPage {
    public final View root;
    public final View backButton;
    public final ZTextInputField emailInput;
    public final ZButton continueButton;

    public EmailPage(View root) {
      this.root = root;
      this.backButton = root.findViewById(R.id.back_button);
      this.emailInput = root.findViewById(R.id.email_input);
      this.continueButton = root.findViewById(R.id.continue_button);
      this.continueButton.setEnabled(false);
    }
  }

  /** A page where a one-time code is typed (layout login_otp_page). */
  public static final class OtpPage {
    public final View root;
    public final View backButton;
    public final ZTextView otpMessageText;
    public final CustomOtpEditText otpEditText;
    public final ZTextView disclaimerText;
    /** The same view as disclaimerText. */
    public final ZTextView disclaimerView;
    /** The same view as otpEditText. */
    public final CustomOtpEditText otpView;
    public final ZButton resendButton;
    public final ZButton continueButton;

    public OtpPage(View root) {
      this.root = root;
      this.backButton = root.findViewById(R.id.back_button);
      this.otpMessageText = root.findViewById(R.id.otp_message);
      this.otpEditText = root.findViewById(R.id.otp_view);
      this.disclaimerText = root.findViewById(R.id.disclaimer_text);
      this.disclaimerView = this.disclaimerText;
      this.otpView = this.otpEditText;
      this.resendButton = root.findViewById(R.id.resend_button);
      this.continueButton = root.findViewById(R.id.continue_button);
    }
  }
}
