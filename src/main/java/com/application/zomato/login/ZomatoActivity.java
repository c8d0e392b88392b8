package com.application.zomato.login;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.application.zomato.R;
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

  private final Deque<View> openPages = new ArrayDeque<>();

  /** Formats a countdown as mm:ss, e.g. 5 as "00:05" and 75 as "01:15". */
  public static String formatSeconds(int seconds) {
    int s = Math.max(seconds, 0);
    return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zomato_login);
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
