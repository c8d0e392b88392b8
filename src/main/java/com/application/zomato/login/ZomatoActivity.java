package com.application.zomato.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.application.zomato.R;
import com.application.zomato.helpers.LoginCompletionHelper;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.android.zcommons.baseinterface.SessionCallbacks;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.SharedPrefsHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpLoginCallback;
import com.zomato.loginkit.model.LoginOTPVerificationResponse;
import com.zomato.loginkit.model.OtpData;
import com.zomato.loginkit.model.OtpLoginResponse;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * The classic login screen (used when login v2 is off): the login and signup panels of
 * {@link LoginViews}, and full-screen pages laid over them for the email entry and the two OTP
 * steps. A page opened with {@link #openPage(View)} is closed again by {@link #goBack(View)} or the
 * back key, newest first.
 */
public class ZomatoActivity extends BaseAppCompatActivity {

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

  private final Deque<View> openPages = new ArrayDeque<>();

  private ProgressDialog progressDialog;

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

    loginFields.emailField.getEditText().addTextChangedListener(new TextChangeWatcher(this));
    inputBinding.nameField.getEditText().addTextChangedListener(new InputLengthWatcher(this));
    emailPage.emailInput.getEditText().addTextChangedListener(new EmailTextWatcher(this));
    emailPage.backButton.setOnClickListener(this::goBack);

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

  /** Shows page over the screen; it stays until goBack closes it. */
  public void openPage(View page) {
    if (page == null || openPages.contains(page)) {
      return;
    }
    page.setVisibility(View.VISIBLE);
    page.bringToFront();
    openPages.push(page);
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

  /** Swaps the login panel for the signup panel; tracking then names the page "signup_page". */
  public void openSignup() {
    KeyboardHelper.hideKeyboard(this);
    loginFields.root.setVisibility(View.GONE);
    inputBinding.root.setVisibility(View.VISIBLE);
    currentPage = "signup_page";
  }

  /**
   * Asks for a login code for the email typed on the login panel. The code page opens when it was
   * sent; an address with no account opens signup instead, and a failure is shown as an error.
   */
  public void submitEmail() {
    email = loginFields.emailField.getEditText().getText().toString();
    String address = email.trim();
    if (address.isEmpty()) {
      return;
    }
    KeyboardHelper.hideKeyboard(this);
    LoginApi2.INSTANCE.sendOtp(new OtpData(address), new OtpLoginCallback() {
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
          openPage(emailOtpPage.root);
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
  public void handleVerifiedUser(LoginOTPVerificationResponse response) {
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
    public final ZButton resendButton;
    public final ZButton continueButton;

    public OtpPage(View root) {
      this.root = root;
      this.backButton = root.findViewById(R.id.back_button);
      this.otpMessageText = root.findViewById(R.id.otp_message);
      this.otpEditText = root.findViewById(R.id.otp_view);
      this.disclaimerText = root.findViewById(R.id.disclaimer_text);
      this.resendButton = root.findViewById(R.id.resend_button);
      this.continueButton = root.findViewById(R.id.continue_button);
    }
  }
}
