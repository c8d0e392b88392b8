/*
 * Shows the phone-number login screen and turns the view model's action stream into UI changes,
 * navigation and events for the host activity. onViewInflated binds the layout, builds the row of
 * alternative login icons, wires the input listeners, observes the view model's LiveData and
 * finally calls fetchLoginDetails. The companion's handleViewEvent receives each
 * LoginFragmentAction and either updates the binding, writes to the activity-scoped view model, or
 * launches the country chooser or the phone-number hint picker. onStart and onStop pair up to
 * attach and detach the global layout listener and the GoogleApiClient used by the hint picker.
 */
package com.application.zomato.login.v2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.BrandReferralManager
import com.application.zomato.databinding.FragmentLoginBinding
import com.application.zomato.helpers.FacebookHelper
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.language.LanguageBottomSheetData
import com.application.zomato.login.LoginOptionButtonV2
import com.application.zomato.login.MoreLoginBottomSheet
import com.application.zomato.views.spannables.ColorSpan
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.data.LanguageData
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.loginkit.model.OTPRequest
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.setupBlur
import eightbitlab.com.blurview.BlurView
import java.util.Locale
import kotlinx.coroutines.delay
import payments.zomato.upibind.sushi.data.LoginAnalytics

class LoginFragment : LazyStubFragment(), MoreLoginBottomSheet.LoginOptionListener {

  /**
   * Set in onViewInflated; every use goes through a null-safe call, so handlers that run without a
   * bound view do nothing.
   */
  var binding: FragmentLoginBinding? = null
  /**
   * Only built in onStart when login is allowed; while it is null, PhoneNumberValidAction cannot
   * open the hint picker.
   */
  private var googleApiClient: GoogleApiClient? = null
  var keyboardAnimator: ValueAnimator? = null
  /**
   * The repository lives in LoginRepositoryHolder and is created only on first access, so later
   * fragments reuse the same instance; the view model itself is scoped to this fragment.
   */
  val viewModel: LoginViewModel by lazy {
    if (LoginRepositoryHolder.repository == null) {
      LoginRepositoryHolder.repository = LoginRepository(LoginDataFetcher())
    }
    val repository = LoginRepositoryHolder.repository!!
    ViewModelProvider(this, LoginViewModel.Factory(repository)).get(LoginViewModel::class.java)
  }
  /**
   * Scoped to the host activity, so the activity and this fragment read and write the same
   * country, dial code, mobile number and events. It is null when there is no activity at first
   * access.
   */
  private val activityViewModel: LoginActivityViewModel? by lazy {
    activity?.let { hostActivity ->
      ViewModelProvider(hostActivity, SessionHolder.getInstance().let { LoginActivityViewModel.ViewModelFactory(it) }).get(LoginActivityViewModel::class.java)
    }
  }
  var isKeyboardOpen = false

  /**
   * Results from the phone-number hint picker go to handlePhoneHintResult, whether the user picks
   * a number or cancels.
   */
  private val credentialLauncher = registerForActivityResult(
      ActivityResultContracts.StartIntentSenderForResult()
  ) { result ->
    handlePhoneHintResult(this, result)
  }

  /**
   * Receives the country picked in CountryChooserActivity. Nothing changes unless the result is OK
   * and carries data.
   */
  private val countryChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      val data = result.data
      if (data != null) {
        // A missing extra reads as 0, and takeIf turns 0 or a negative value into null. For
        // example, an ISD code of 91 becomes "+91", while a missing ISD code becomes null.
        val countryId = data.getIntExtra("country_id", 0).takeIf { it > 0 }?.toString()
        val countryIsdCode = data.getIntExtra("country_isd_code", 0).takeIf { it > 0 }?.let { "+$it" }
        viewModel.onCountryChosen(countryId, countryIsdCode)
      }
    }
  }

  /**
   * Created in onStart and cleared in onStop, so each start registers a fresh listener on the root
   * view.
   */
  private var globalLayoutListener: MultiGlobalLayoutListener? = null

  companion object {

    /**
     * Handles every action the view model posts on eventStream. The fragment is passed in
     * explicitly because this function lives in the companion object.
     */
    fun handleViewEvent(fragment: LoginFragment, event: LoginFragmentAction) {
      when (event) {
        is LoginFragmentAction.UpdateCountryIdAndCode -> {
          // Refreshes both country widgets from the view model, then mirrors the event's values
          // into the activity view model.
          fragment.binding?.fwIsdText?.setCountryData(fragment.viewModel.countryId,fragment.viewModel.countryIsdCode,true)
          fragment.binding?.countryCode?.text = fragment.viewModel.countryIsdCode
          // The phone field allows 10 characters for "+91" and 15 for any other code. The same
          // rule is applied in onViewInflated.
          fragment.binding?.phoneInputEditText?.setMaxLength(if(fragment.viewModel.countryIsdCode=="+91")10 else 15)
          fragment.activityViewModel?.apply {
            countryId = event.countryId
            dialCode = event.countryCode
          }
        }

        is LoginFragmentAction.ShowToast -> fragment.context?.let { context ->
          Toast.makeText(context, event.text, Toast.LENGTH_LONG).show()
        } ?: Unit

        // Clears the Facebook session, logs "tapped_facebook" and asks the activity to show
        // progress. All three steps are skipped when there is no activity view model.
        LoginFragmentAction.DismissAction -> {
          fragment.activityViewModel?.let {
            FacebookHelper.clearSession()
            LoginAnalytics.loginInstance.sendEvent("tapped_facebook")
            it.events.value = LoginActivityEvent.ShowProgress
          }
        }

        // Logs "tapped_google" and posts Dismiss to the activity.
        LoginFragmentAction.RetryAction ->
          fragment.activityViewModel?.let {
            LoginAnalytics.loginInstance.sendEvent("tapped_google")
            it.events.value = LoginActivityEvent.Dismiss
          }

        is LoginFragmentAction.OpenMoreLoginBottomSheet -> {
          // Skips the transaction if the fragment is detached or the activity is finishing or
          // destroyed, because committing then can throw.
          if (fragment.isAdded) {
            fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
              val transaction = fragment.childFragmentManager.beginTransaction()
              // The list is copied into an ArrayList so it can be stored with putSerializable. The
              // sheet is shown in the child fragment manager and reports its choice through the
              // LoginOptionListener this fragment implements.
              val moreLoginOptions = ArrayList(event.moreLoginOptions)
              val bottomSheet = MoreLoginBottomSheet()
              bottomSheet.arguments = Bundle().apply {
                putSerializable("init_model", moreLoginOptions)
              }
              transaction.add(bottomSheet, "MoreLoginBottomSheet")
              transaction.commit()
            }
          }
        }

        // Swaps this screen for EmailLoginFragment with slide animations. It is added to the back
        // stack under "LoginFragment", so Back returns here.
        LoginFragmentAction.CancelAction -> {
          if (fragment.isAdded) {
            fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
              with(fragment.parentFragmentManager.beginTransaction()) {
                setCustomAnimations(
                  R.anim.slide_in_right_act_anim,
                  R.anim.slide_out_left,
                  R.anim.slide_in_left,
                  R.anim.slide_out_right_act_anim
                )
                replace(
                  R.id.fragment_container_view,
                  EmailLoginFragment(),
                  null
                )
                addToBackStack("LoginFragment")
                commit()
              }
            }
          }
        }

        LoginFragmentAction.SubmitAction ->
          fragment.activityViewModel?.resetAutoLoginCounter(true)

        // Hides the keyboard and then opens the country chooser; the result arrives in
        // countryChooserLauncher.
        LoginFragmentAction.ResendAction -> {
          KeyboardHelper.hideKeyboard(fragment.activity)
          fragment.context?.let { context ->
            fragment.countryChooserLauncher.launch(Intent(context, CountryChooserActivity::class.java))
          }
        }

        is LoginFragmentAction.UpdateMobileText ->
          fragment.activityViewModel?.mobileNumber = event.mobileText

        is LoginFragmentAction.FetchOtpForMobile -> fragment.activityViewModel?.also {
          // Builds the OTP request from the event's number, country and package name with the
          // "sms" channel. The activity is asked to fetch it through its event LiveData.
          val otpRequest = OTPRequest(
            event.mobileText,
            event.countryId,
            event.packageName,
            "sms",
            null
          )
          it.events.value = LoginActivityEvent.FetchOtpForMobile(otpRequest)
        }

        LoginFragmentAction.HideKeyboardAction ->
          KeyboardHelper.hideSoftKeyboard(fragment.context, fragment.binding?.phoneInputEditText)

        LoginFragmentAction.ShowPhoneField -> {
          // launchWhenResumed postpones the focus until the view lifecycle is resumed. Passing
          // fromPhoneScreen = false means no delay.
          LifecycleScopeUtils.getLifecycleScope(fragment.viewLifecycleOwner).launchWhenResumed {
            showKeyboard(fragment, fromPhoneScreen = false)
          }
        }

        LoginFragmentAction.PhoneNumberValidAction -> {
          // Asks for phone-number hints only, with a cancel button. Because of the null-safe
          // chain, nothing happens when googleApiClient was never built.
          val pickerConfig = CredentialPickerConfig.Builder().setShowCancelButton(true).build()
          val hintRequest = HintRequest.Builder()
              .setHintPickerConfig(pickerConfig)
              .setPhoneNumberIdentifierSupported(true)
              .setEmailAddressIdentifierSupported(false)
              .build()
          fragment.googleApiClient
              ?.let { Auth.CredentialsApi.getHintPickerIntent(it, hintRequest) }
              ?.intentSender
              ?.let { fragment.credentialLauncher.launch(IntentSenderRequest.Builder(it).build()) }
        }

        is LoginFragmentAction.UpdatePhoneNumberEditText ->
          fragment.binding?.phoneInputEditText?.setText(event.phoneNo)

        LoginFragmentAction.CloseAction -> {
          // Turns back on the soft keyboard for the phone field. onViewInflated turns it off when
          // login is allowed.
          fragment.binding?.phoneInputEditText?.showSoftInputOnFocus = true
        }

        LoginFragmentAction.BackAction ->
          fragment.binding?.headingText?.text = fragment.viewModel.getLoginPageTitle()
      }
    }

    /**
     * Adds a 200 ms delay only when called from the hint-picker cancel path, then focuses the
     * phone field and opens the keyboard.
     */
    private suspend fun showKeyboard(fragment: LoginFragment, fromPhoneScreen: Boolean) {
      if (fromPhoneScreen) {
        delay(200)
      }
      fragment.binding?.phoneInputEditText?.requestFocus()
      KeyboardHelper.showKeyboard(fragment.binding?.phoneInputEditText)
    }

    /**
     * Marks the view model as submitting and posts CloseAction before looking at the result, so
     * both happen on success, on cancel and for unusable numbers.
     */
    fun handlePhoneHintResult(fragment: LoginFragment, result: ActivityResult) {
      with(fragment.viewModel) {
        isSubmitting = true
        actions.value = LoginFragmentAction.CloseAction
      }

      if (result.resultCode == Activity.RESULT_OK) {
        val credential = result.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
        credential?.let {
          fragment.viewModel.run {
            val phone = it.id
            // Only numbers containing "+91" are used; the digits after the first "+91" become the
            // mobile number. For example, "+91" followed by ten digits yields those ten digits.
            // Any other number is ignored without further action.
            if (phone.contains("+91")) {
              val mobile = phone.substring(phone.indexOf("+91") + 3)
              phoneNumber = mobile
              // Mirrors the number into the activity view model and the edit text, hides the
              // keyboard and then submits as if Continue had been tapped.
              actions.value = LoginFragmentAction.UpdateMobileText(mobile)
              actions.value = LoginFragmentAction.UpdatePhoneNumberEditText(mobile)
              actions.value = LoginFragmentAction.HideKeyboardAction
              onContinueClicked()
              LoginAnalytics.loginInstance.sendEvent("PhoneNoSelected", mobile, "app_login")
            }
          }
        }
      } else {
        // When the picker was cancelled or failed, the keyboard is opened instead so the user can
        // type the number.
        LifecycleScopeUtils.getLifecycleScope(fragment.viewLifecycleOwner).launchWhenResumed {
          showKeyboard(fragment, true)
        }
      }
    }

    /**
     * Returns an icon-font String for email and the overflow entry, a Drawable for Google and
     * Facebook, and null for any other type. The caller casts according to the same type split.
     */
    private fun getLoginOptionIcon(loginOption: LoginOptionButtonV2): Any? = when(loginOption.type?.lowercase(Locale.getDefault())) {
      "email" -> ResourceHelper.getString(R.string.icon_font_mail_fill)
      "google" -> ResourceHelper.getDrawable(R.drawable.google_login_icon)
      "facebook" -> ResourceHelper.getDrawable(R.drawable.fb_ic)
      "other_login_methods" -> ResourceHelper.getString(R.string.icon_font_3_dot_horizontal)
      else -> null
    }

    /**
     * Gives the view a white background with grey stroke and rounded corners, using the sushi
     * spacing dimensions for the radius and the stroke width.
     */
    fun applyCardStyle(viewGroup: ViewGroup) {
      ViewUtils.setRoundedStrokeBackground(
        viewGroup,
        ResourceHelper.getColor(R.color.sushi_white),
        ResourceHelper.getDimension(R.dimen.sushi_spacing_macro),
        ResourceHelper.getColor(R.color.sushi_grey_300),
        ResourceHelper.getDimension(R.dimen.sushi_spacing_pico).toInt()
      )
    }
  }

  /**
   * Called by MoreLoginBottomSheet and by the icon row; the choice is forwarded to the view model.
   */
  override fun onLoginOptionClicked(loginOption: LoginOptionButtonV2) {
    viewModel.onLoginOptionSelected(loginOption)
  }

  /**
   * Makes the privacy policy, terms of use and content policy titles inside playingString
   * clickable and colored. Only the first occurrence of each title is styled.
   */
  fun setTermsText(textView: ZTextView, linkColor: Int, playingString: String, fontType: FontWrapper.Fonts) {
    val clickInfos = arrayOf(
        ResourceHelper.getString(R.string.about_us_privacypolicy), ResourceHelper.getString(R.string.about_us_terms_of_use), ResourceHelper.getString(R.string.content_policies))
    val ssb = SpannableStringBuilder(playingString)
    val privacyPolicyClickableSpan = LoginClickableSpan(this, "https://www.app.example/privacy_mobile.html", R.string.about_us_privacypolicy, linkColor, fontType)
    val contentPolicyClickableSpan = LoginClickableSpan(this, "https://www.app.example/policy_mobile.html", R.string.content_policies, linkColor, fontType)
    val termsClickableSpan = LoginClickableSpan(this, "https://www.app.example/terms_mobile.html", R.string.about_us_terms_of_use, linkColor, fontType)
    val privacyColorSpan = ColorSpan(ResourceHelper.getColor(R.color.sushi_grey_400), clickInfos[0])
    val contentColorSpan = ColorSpan(ResourceHelper.getColor(R.color.sushi_grey_400), clickInfos[2])
    val termsColorSpan = ColorSpan(ResourceHelper.getColor(R.color.sushi_grey_400), clickInfos[1])

    // If a title is missing, indexOf returns -1 and setSpan throws. The exception is passed to
    // h1.a0, the spans after the failing one are skipped, and the text is still shown.
    try {
      ssb.setSpan(
        privacyPolicyClickableSpan,
        playingString.indexOf(clickInfos[0]),
        playingString.indexOf(clickInfos[0]) + clickInfos[0].length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      ssb.setSpan(
        privacyColorSpan,
        playingString.indexOf(clickInfos[0]),
        playingString.indexOf(clickInfos[0]) + clickInfos[0].length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )

      ssb.setSpan(contentPolicyClickableSpan, playingString.indexOf(clickInfos[2]), playingString.indexOf(clickInfos[2]) + clickInfos[2].length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      ssb.setSpan(contentColorSpan, playingString.indexOf(clickInfos[2]), playingString.indexOf(clickInfos[2]) + clickInfos[2].length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


      ssb.setSpan(
        termsClickableSpan,
        playingString.indexOf(clickInfos[1]),
        playingString.indexOf(clickInfos[1]) + clickInfos[1].length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      ssb.setSpan(
        termsColorSpan,
        playingString.indexOf(clickInfos[1]),
        playingString.indexOf(clickInfos[1]) + clickInfos[1].length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
    } catch (e: Exception) {
      h1.a0(e)
    }

    textView.setText(ssb, TextView.BufferType.SPANNABLE)
    // LinkMovementMethod is needed for taps on the clickable spans to reach them.
    textView.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Rounds and clips the BlurView with a transparent overlay, then blurs mainRoot behind it with
   * radius 25. Nothing happens when binding is null.
   */
  private fun applyBlurEffect(view: BlurView) = binding?.run {
    val cornerRadius = ResourceHelper.getDimension(R.dimen.corner_radius_circular_user_image_large)
    val overlayColor = ResourceHelper.getColor(R.color.color_transparent)
    ViewUtils.setRoundedBackground(cornerRadius, overlayColor, view)
    view.outlineProvider = ViewOutlineProvider.BACKGROUND
    view.clipToOutline = true
    if (view.context != null) {
      setupBlur(view, mainRoot).blurRadius = 25f
    }
  }

  override fun onStart() {
    super.onStart()
    // Builds a GoogleApiClient with the Credentials API, auto-managed by the activity, but only
    // when login is allowed. If building throws, the screen falls back to the same submitting and
    // CloseAction state used after the hint picker.
    try {
      if (viewModel.isLoginAllowed()) {
        activity?.let {
          val builder = GoogleApiClient.Builder(it)
          builder.addApi(Auth.CREDENTIALS_API)
          builder.enableAutoManage(it, LoginConnectionFailedListener())
          googleApiClient = builder.build()
        }
      }
    } catch (e: Exception) {
      h1.a0(e)
      with(viewModel) {
        isSubmitting = true
        actions.value = LoginFragmentAction.CloseAction
      }
    }
    // The listener needs the binding, so it is created only after the view is bound and at most
    // once per start.
    if (globalLayoutListener == null) {
      binding?.let {
        globalLayoutListener = MultiGlobalLayoutListener(it, 0, this)
      }
    }

    globalLayoutListener?.let { listener ->
      binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }
  }

  override fun onStop() {
    super.onStop()

    // Mirrors onStart: the listener is removed and cleared, so the next onStart adds exactly one.
    globalLayoutListener?.let { listener ->
      binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
      globalLayoutListener = null
    }

    // Stops auto-management and disconnects the client. Errors are passed to h1.a0 so that
    // stopping never fails.
    googleApiClient?.apply {
      try {
        activity?.let { stopAutoManage(it) }
        disconnect()
      } catch (e: Exception) {
        h1.a0(e)
      }
    }
  }

  override fun getLayoutResourceId(): Int = R.layout.fragment_login

  override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
    binding = viewBinding as FragmentLoginBinding
    // Missing "source_key" and "host" arguments become empty strings before they reach the view
    // model and analytics.
    val referrer = arguments?.getString("source_key") ?: ""
    val brandCode = arguments?.getString("host") ?: ""
    arguments?.getBoolean("freshstart", false)
    viewModel.referrer = referrer
    viewModel.brandCode = brandCode
    LoginAnalytics.loginInstance.logLoginPageLoaded(referrer, viewModel.getAnalyticsSource())
    // Pushes the current country to the activity view model so that it starts in sync with this
    // screen.
    activityViewModel?.events?.value = LoginActivityEvent.UpdateStatusBarColor(true)
    activityViewModel?.run {
      countryId = viewModel.countryId
      dialCode = viewModel.countryIsdCode
    }

    binding?.run {
      // Decodes the background at device size, using the coupon illustration when the brand code
      // is a brand referral.
      bgImage.setImageBitmap(
        ViewUtils.decodeBitmap(
          resources,
          if (BrandReferralManager.isBrandReferral(viewModel.brandCode))
            R.drawable.ic_login_illustration_for_coupon else R.drawable.img_login_bg,
          ViewUtils.getDeviceWidth(),
          ViewUtils.getDeviceHeight()
        )
      )

      headingText.text = viewModel.getLoginPageTitle()
      continueText.text = viewModel.getLoginButtonText()
      applyBlurEffect(blurViewSkip)
      skipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(R.dimen.sushi_textsize_300))
      skipText.text = ResourceHelper.getString(R.string.skip)
      applyBlurEffect(blurViewLang)
      // When the default locale's display language is exactly "English", the button gets zero icon
      // padding; otherwise it gets the icon padding dimension.
      binding?.changeLang?.let { button ->
        val languageButtonData = viewModel.createLanguageButtonData()
        button.setButtonData(
          if (Locale.getDefault().displayLanguage.equals("English")) R.dimen.dimen_0 else R.dimen.sushi_text_button_icon_padding,
          languageButtonData,
          true
        )
      }
      fwIsdText.setCountryData(viewModel.countryId,viewModel.countryIsdCode,true)
      countryCode.text = viewModel.countryIsdCode
      phoneInputEditText.setText(viewModel.phoneNumber)
      // The same rule as in UpdateCountryIdAndCode: 10 characters for "+91", 15 otherwise.
      phoneInputEditText.setMaxLength(if(viewModel.countryIsdCode=="+91")10 else 15)
      applyCardStyle(fwIsdText)
      applyCardStyle(llEditTextContainer)

      val buttonsData = mutableListOf<LoginOptionButtonV2>()
      var addOtherButton = false
      // Phone options and hidden options are dropped; an option counts as hidden only when
      // shouldHide is true. Options marked shouldAlwaysShow get their own icon, and any other
      // remaining option raises the flag. For example, google (always shown), email and facebook
      // produce the icons google and other_login_methods.
      viewModel.loginOptions.forEach {
        if (it.type.equals("phone_number", ignoreCase = true) || it.shouldHide == true) {
          return@forEach
        }
        if (it.shouldAlwaysShow == true) {
          buttonsData.add(it)
        } else {
          addOtherButton = true
        }
      }

      if (addOtherButton) {
        // A single overflow entry is added at the end, however many options were folded into it.
        buttonsData.add(LoginOptionButtonV2(type = "other_login_methods"))
      }

      buttonsData.forEach { loginOption ->
        context?.let { context ->
          val loginOptionIcon = CircularImageIconView(context)
          otherOptionsContainer.addView(loginOptionIcon)
          // The layout params exist only after addView, so the 12 margins are set after the icon
          // is added.
          loginOptionIcon.layoutParams.apply {
            if (this is LinearLayout.LayoutParams) {
              marginStart = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_12)
              marginEnd = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_12)
            }
          }

          // String icons become icon-font text and Drawable icons become images. An unknown type
          // gets neither, but its icon is still clickable.
          when (loginOption.type?.lowercase(Locale.getDefault())) {
            "other_login_methods", "email" -> {
              (getLoginOptionIcon(loginOption) as? String)?.let { loginOptionIcon.setIconText(it) }
            }
            else -> {
              (getLoginOptionIcon(loginOption) as? Drawable)?.let { loginOptionIcon.setImageDrawable(it) }
            }
          }
          loginOptionIcon.setOnClickListener { onLoginOptionClicked(loginOption) }
        }
      }

      // While login is allowed, focusing the phone field does not open the soft keyboard.
      // CloseAction and Skip turn it back on.
      phoneInputEditText.showSoftInputOnFocus = !viewModel.isLoginAllowed()

      // Three states: phone disabled and hidden removes the change, continue and sign-up views;
      // disabled but visible makes the field ignore focus, clicks and touches; enabled shows all
      // three views.
      if (!viewModel.isPhoneEnabled) {
        if (!viewModel.isPhoneVisible) {
          changeButton.visibility = View.GONE
          continueText.visibility = View.GONE
          signUpText.visibility = View.GONE
        } else {
          phoneInputEditText.isFocusable = false
          phoneInputEditText.isClickable = false
          phoneInputEditText.setOnTouchListener { _, _ -> true }
        }
      } else {
        changeButton.visibility = View.VISIBLE
        continueText.visibility = View.VISIBLE
        signUpText.visibility = View.VISIBLE
      }
    }

    LoginAnalytics.loginInstance.sendEvent(
      "LoginScreenPresented",
      if (viewModel.isPhoneEnabled) "PhoneLoginEnabled" else "PhoneLoginDisabled",
      if (viewModel.isPhoneVisible) "PhoneLoginShown" else "PhoneLoginHidden",
      source = viewModel.getAnalyticsSource()
    )

    binding?.run {
      fwIsdText.setOnClickListener {
        KeyboardHelper.hideKeyboard(activity)
        countryChooserLauncher.launch(Intent(context, CountryChooserActivity::class.java))
      }
      setTermsText(textMainTermsContainer, ResourceHelper.getColor(R.color.sushi_grey_700), ResourceHelper.getString(R.string.login_terms), FontWrapper.Fonts.Semibold)
      skipText.setOnClickListener {
        binding?.phoneInputEditText?.showSoftInputOnFocus = true
        activityViewModel?.skipLogin()
      }
      phoneInputEditText.addTextChangedListener(LoginTextWatcher(this@LoginFragment))
      continueText.setOnClickListener {
        // The error background is applied to the phone field before submitting.
        binding?.phoneInputEditText?.setFormErrorBackground()
        viewModel.onContinueClicked()
      }
      phoneInputEditText.onFocusChangeListener = MultiFocusChangeListener(this@LoginFragment, 0)
      phoneInputEditText.setOnEditorActionListener(MultiEditorActionListener(this@LoginFragment, 0))
      changeLang.setOnClickListener {
        // The language sheet is shown only once bannerData has a list.
        viewModel.bannerData.value?.let { showLanguageSheet(it) }
      }

      viewModel.headingData.observe(viewLifecycleOwner) {
        headingText.text = it
      }
    }
    // Every action from the view model goes through handleViewEvent, tied to the view lifecycle.
    viewModel.eventStream.observe(viewLifecycleOwner) { event ->
      handleViewEvent(this, event)
    }
    // The language sheet opens on its own only when footerData is true and bannerData already
    // holds languages.
    viewModel.footerData.observe(viewLifecycleOwner) { showSheet ->
      if (showSheet == true) {
        viewModel.bannerData.value?.let { showLanguageSheet(it) }
      }
    }
    viewModel.buttonData.observe(viewLifecycleOwner) {
      binding?.changeLang?.visibility = if (it == true) View.VISIBLE else View.GONE
    }

    // Called after all observers are attached, so the fetched login details reach them.
    viewModel.fetchLoginDetails()
  }

  /**
   * Shows the language picker in the child fragment manager with the same detached and finishing
   * checks used for the other sheets.
   */
  fun showLanguageSheet(languages: List<LanguageData>) {
      val title = ResourceHelper.getString(R.string.change_language)
      val data = LanguageBottomSheetData(title, languages)
      if (!isAdded) {
          return
      }
      activity?.let { act ->
          if (!act.isFinishing && !act.isDestroyed) {
              val transaction = childFragmentManager.beginTransaction()
              transaction.add(LanguageBottomSheet.newInstance(data, true, 0L), "LanguageBottomSheet")
              transaction.commit()
          }
      }
  }

}
