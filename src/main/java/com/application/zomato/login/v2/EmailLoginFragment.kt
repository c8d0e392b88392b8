/*
 * Lets the user enter an email for login, either typed in or picked from the device's accounts. On
 * start, and only when Google Play is available, it builds a GoogleApiClient with the credentials
 * API and, after 200 ms, launches the email hint picker. A picked email is stored in the form view
 * model and sent on at once as a submit action. onFormAction turns that action into an EmailLogin
 * event on the activity-scoped LoginActivityViewModel. If the picker is cancelled or Play is
 * unavailable, the email field gets focus and the keyboard opens. onStop stops auto-management and
 * disconnects the client that onStart built.
 */
package com.application.zomato.login.v2

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.EmailSignupBinding
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.loginkit.model.OtpRetriever
import kotlinx.coroutines.delay

class EmailLoginFragment : LazyStubFragment() {

    /**
     * Scoped to this fragment and created on first access, so its email survives configuration
     * changes while the fragment lives.
     */
    val viewModel: EmailLoginViewModel by lazy {
        ViewModelProvider(
            this,
            EmailLoginViewModel.Factory()
        ).get(EmailLoginViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share one instance; it
     * is null if there is no activity at first access.
     */
    val loginViewModel: Lazy<LoginActivityViewModel?> = lazy {
        activity?.let {
            ViewModelProvider(
                it,
                LoginActivityViewModel.ViewModelFactory(
                    SessionHolder.getInstance()
                )
            ).get(LoginActivityViewModel::class.java)
        }
    }
    /**
     * Delegates to loginViewModel, so its value is fixed by the first read: null if the fragment
     * had no activity then.
     */
    private val sharedViewModel by loginViewModel

    // <--- START: Credential Picker (Hint API) Vars --->
    // Google api object
    private var googleApiClient: GoogleApiClient? = null

    companion object {
        /** The email hint picker's result, as [emailHintResult] hands it on; no result does nothing. */
        fun onEmailHintResult(fragment: EmailLoginFragment, result: ActivityResult?) {
            result?.let { fragment.handleEmailHintResult(it) }
        }

        /** The fragment's reaction to a form action [action] (see [onFormAction]). */
        fun handleDataChange(fragment: EmailLoginFragment, action: EmailFormAction?) {
            fragment.onFormAction(action)
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val emailHintResult = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { handleEmailHintResult(it) }

    private fun handleEmailHintResult(it: ActivityResult) {
        // Any non-OK result, such as the user backing out of the picker, falls through to the
        // keyboard branch.
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                // Receive the credential bundle
                data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let { cred ->

                    // Extract the user's email and name
                    val email = cred.id
                    // Either value may be missing from the credential; only a non-blank name is
                    // copied below.
                    val name = cred.name

                    // Try to set email and name to viewModel
                    if (!email.isBlank()) {
                        viewModel.email = email
                        if (!name.isNullOrBlank()) {
                            // The credential's name is stored in the mobile field and later sent
                            // as nameText.
                            viewModel.mobile = name
                        }
                        // The form is filled first, and the submit action follows straight away,
                        // so the user never has to press continue.
                        viewModel.events.value = EmailFormAction.UpdateEmailText(viewModel.email)
                        viewModel.events.value = EmailFormAction.HandleSubmitButtonClicked(viewModel.email, viewModel.mobile)
                    } else {
                        // A blank email ends in onFormAction's NavigateBack branch, which only
                        // focuses the field and shows the keyboard.
                        viewModel.events.value = EmailFormAction.NavigateBack
                    }
                }
            }
        } else {
            // Not able to get email and user went back from credential screen. Show keyboard and ask to enter email.

            LifecycleScopeUtils.getLifecycleScope(viewLifecycleOwner).launchWhenStarted {
                // launchWhenStarted suspends until the view lifecycle is at least STARTED, so the
                // keyboard is not requested on a stopped screen.
                showKeyboard(true)
            }
        }
    }

    // <--- END: Credential Picker (Hint API) Vars --->

    var binding: EmailSignupBinding? = null

    override fun getLayoutResourceId() = R.layout.login_signup

    /** The fragment's reaction to one of its form's actions (its own observer and the merged one send them here). */
    fun onFormAction(state: EmailFormAction?) {
        // Null and any unlisted action fall into the empty else branch and do nothing.
        when (state) {
            is EmailFormAction.UpdateEmailText -> {
                binding?.emailInput?.editText?.setText(state.emailText)
            }
            is EmailFormAction.HandleSubmitButtonClicked -> {
                // With no shared view model, a submit is dropped silently.
                sharedViewModel?.let {
                    it.userEmail = state.emailText
                    it.userName = state.nameText
                    // The email is stored in the shared view model before the event is set, so
                    // whatever handles EmailLogin can read userEmail and userName.
                    it.eventChannel.value = LoginActivityEvent.EmailLogin(OtpRetriever(state.emailText))
                }
            }
            EmailFormAction.SkipConsent -> KeyboardHelper.hideKeyboard(activity)
            EmailFormAction.NavigateBack -> {
                LifecycleScopeUtils.getLifecycleScope(viewLifecycleOwner).launchWhenStarted {
                    showKeyboard(true)
                }
            }
            else -> {

            }
        }
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner so observers are removed when the view is destroyed, not
        // when the fragment is.
        viewModel.eventsLive.observe(viewLifecycleOwner) { state -> onFormAction(state) }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            when (isEnabled) {
                true -> {
                    // enable the button
                    binding?.continueButton?.isEnabled = true
                }
                else -> {
                    binding?.continueButton?.isEnabled = false
                }
            }
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the inflated layout's binding is not an EmailSignupBinding.
        binding = viewBinding as EmailSignupBinding

        // Asks the activity to set the status bar colour for this screen, passing false.
        sharedViewModel?.eventChannel?.value = LoginActivityEvent.UpdateStatusBarColor(false)

        binding?.apply {
            titleText.text = ResourceHelper.getString(R.string.continue_with_email)
            emailInput.editText.setText(viewModel.email)

            // Social login options and their divider are hidden, leaving only the email field.
            socialLoginGroup.visibility = View.GONE
            orDivider.visibility = View.GONE

            // Sets only the initial state: a pre-filled email such as one restored by the view
            // model enables the button; after that, the buttonEnabled observer decides.
            continueButton.isEnabled = viewModel.email.isNotBlank()
        }

        binding?.apply {
            backButton.setOnClickListener {
                viewModel.handleBackClick(activity)
            }

            emailInput.editText.addTextChangedListener(
                EmailLoginTextWatcher(this@EmailLoginFragment)
            )
            continueButton.setOnClickListener {
                // The keyboard is hidden before continuing so it does not cover the next screen.
                activity?.let { theActivity -> KeyboardHelper.hideKeyboard(theActivity) }
                viewModel.onContinueClick()
            }
        }

        setupObservers()
    }

    private suspend fun showKeyboard(delay: Boolean) {

        // small delay 200ms
        if (delay) {
            // Gives the view time to settle before focus is requested.
            delay(200)
        }
        binding?.emailInput?.editText?.requestFocus()
        KeyboardHelper.showKeyboard(binding?.emailInput?.editText)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        try {
            // Both the client here and the hint request below depend on this flag.
            if (viewModel.isGooglePlayAvailable) {
                if(context != null && activity != null) {
                    activity?.let { theActivity ->
                        googleApiClient = GoogleApiClient.Builder(theActivity)
                            .addApi(Auth.CREDENTIALS_API)
                            .enableAutoManage(
                                theActivity,
                                EmailLoginConnectionFailedListener()
                            )
                            .build()
                    }

                }
            }

        } catch (e: Exception) {
            // On failure onStart continues; if no client exists, the picker step later launches
            // nothing and no keyboard is shown either.
            h1.a0(e)
        }

        // A null binding means the view has not been inflated yet, so neither the picker nor the
        // keyboard is started.
        if (binding != null) {
            if(viewModel.isGooglePlayAvailable) {
                LifecycleScopeUtils.getLifecycleScope(viewLifecycleOwner).launchWhenStarted {
                    // small delay 200 milliseconds
                    delay(200)

                    // Launch request for email hint
                    HintRequest.Builder()
                        .apply {
                            setHintPickerConfig(
                                CredentialPickerConfig.Builder()
                                    .setShowAddAccountButton(true).build()
                            )
                            // Asks the picker for email addresses as identifiers, with an
                            // add-account button, restricted to the given account type.
                            setEmailAddressIdentifierSupported(true)
                            setAccountTypes("https://accounts.google.com")
                        }.build()
                            .let {
                                // No client means no intent, so the picker is silently skipped.
                                val theIntent = googleApiClient?.let { client ->
                                    Auth.CredentialsApi.getHintPickerIntent(client, it)
                                }
                                if (theIntent != null) {
                                    val theIntentSender = theIntent.intentSender
                                    if(theIntentSender != null) {
                                        emailHintResult.launch(
                                            IntentSenderRequest.Builder(theIntentSender).build()
                                        )
                                    }
                                }
                            }
                    }
            } else {
                LifecycleScopeUtils.getLifecycleScope(viewLifecycleOwner).launchWhenStarted {
                    showKeyboard(true)
                }
            }
        }
    }

    /**
     * Undoes onStart's setup so that a later onStart can build a fresh client against the same
     * activity.
     */
    override fun onStop() {
        super.onStop()
        googleApiClient?.let {
            try {
                activity?.let {
                    // Auto-management is stopped before disconnecting because it was enabled on
                    // this activity in onStart.
                    googleApiClient?.stopAutoManage(it)
                }
                googleApiClient?.disconnect()
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
    }
}
