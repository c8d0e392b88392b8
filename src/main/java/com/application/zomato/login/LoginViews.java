/*
 * Binds the login screen's views by id from one root view and groups them into login, signup and
 * verify panels. The OTP panel lives in a ViewStub and is inflated only on demand by
 * inflateOtpPanel, which also rebinds otpViews; the email code page is bound by reset. Each panel
 * searches only its own container, so ids shared across panels, such as submit_button and
 * page_header_close, resolve to a different view per panel.
 */
package com.application.zomato.login;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public class LoginViews {
  public View rootView;
  /** The screen's outer container, whose background the code pages recolour (the root view). */
  public View container;

  public LoginPanel loginPanel;

  public LoginPanel signupPanel;

  public View otpContainer;

  public VerifyPanel verifyPanel;

  public FrameLayout signupContainer;

  public ZTextView termsText;

  public View skipButton;

  public ZTextView loginOrSignupText;

  public LinearLayout optionsContainer;

  public ZTextView dividerText;

  public LoginOtpViews otpViews;

  public View languageButton;

  public ZTextView claimText;

  /** The email code page; bound (again) by reset. */
  public ZomatoActivity.OtpPage emailOtpPage;

  public LoginViews(View rootView) {
    // Null means the OTP stub is not yet inflated; inflateOtpPanel relies on this.
    this.otpContainer = null;
    this.rootView = rootView;
    this.container = rootView;
    // Scoped to each container, so identical child ids in different panels do not collide.
    this.loginPanel = new LoginPanel(rootView.findViewById(R.id.main_login_container));
    this.signupPanel = new LoginPanel(rootView.findViewById(R.id.main_signup_container));
    this.verifyPanel = new VerifyPanel(rootView.findViewById(R.id.main_verify_container));
    this.signupContainer = rootView.findViewById(R.id.login_sign_up_page_container);
    this.termsText = rootView.findViewById(R.id.text_main_terms_container);
    this.skipButton = rootView.findViewById(R.id.skip_button);
    this.loginOrSignupText = rootView.findViewById(R.id.tv_login_or_signup);
    this.optionsContainer = rootView.findViewById(R.id.login_options_container);
    this.dividerText = rootView.findViewById(R.id.divider_or);
    this.languageButton = rootView.findViewById(R.id.language_button);
    this.claimText = rootView.findViewById(R.id.tv_claim_text);
  }

  /**
   * Inflates the stub on the first call only, since a ViewStub can inflate once and leaves the
   * tree afterwards; later calls reuse the stored container. otpViews is rebound and the panel
   * hidden on every call.
   */
  public final void inflateOtpPanel() {
    if (otpContainer == null) {
      ViewStub otpViewStub = rootView.findViewById(R.id.main_otp_container);
      otpContainer = otpViewStub.inflate();
    }
    otpViews = new LoginOtpViews(otpContainer);
    // Hidden even if it was showing, so callers must make it visible themselves.
    otpContainer.setVisibility(View.GONE);
  }

  /** Binds the email code page afresh, so listeners set before are dropped with the old binding. */
  public final void reset() {
    emailOtpPage = new ZomatoActivity.OtpPage(rootView.findViewById(R.id.email_otp_page));
  }

  /**
   * Views of one name/email entry panel, used for both the login and signup containers; ids absent
   * from a container's layout leave fields null.
   */
  public final class LoginPanel {
    public View root;

    public ZTextView headerText;

    public ZTextView subHeaderText;

    public ZTextInputField nameField;

    public ZTextInputField emailField;

    public ZButton submitButton;

    public ZTextView emailSubtext;

    public ZIconFontTextView headerClose;

    public LoginPanel(View root) {
      this.root = root;
      this.headerText = root.findViewById(R.id.page_header_text);
      this.subHeaderText = root.findViewById(R.id.page_sub_header_text);
      this.nameField = root.findViewById(R.id.name);
      this.emailField = root.findViewById(R.id.login_email);
      this.submitButton = root.findViewById(R.id.submit_button);
      this.emailSubtext = root.findViewById(R.id.login_email_subtext);
      this.headerClose = root.findViewById(R.id.page_header_close);
    }
  }

  /**
   * Views of the verification panel, which has no input fields; its close control is typed as
   * IconFont.
   */
  public final class VerifyPanel {
    public View root;

    public IconFont headerClose;

    public ZButton submitButton;

    public ZTextView manualOtp;

    public ZTextView emailSubtext;

    public ZTextView resendLink;

    public ZTextView resendTimer;

    public VerifyPanel(View root) {
      this.root = root;
      this.submitButton = root.findViewById(R.id.submit_button);
      this.emailSubtext = root.findViewById(R.id.login_email_subtext);
      this.manualOtp = root.findViewById(R.id.manual_otp);
      this.resendLink = root.findViewById(R.id.txt_resend_link);
      this.resendTimer = root.findViewById(R.id.resend_icon_timer);
      this.headerClose = root.findViewById(R.id.page_header_close);
    }
  }
}
