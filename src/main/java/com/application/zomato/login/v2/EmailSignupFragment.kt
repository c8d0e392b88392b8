/*
 * Shows the signup step, where the user types a name before the account is created with the email
 * already held by the login activity. onViewInflated fills the field from the "name" argument into
 * EmailSignupViewModel.email and enables submit only at three or more characters. It then routes
 * every UI action from that model through the static handleViewState. On submit, the action's name
 * is stored as the activity model's userName, logged to analytics, and posted as an EmailSignup
 * event together with userEmail.
 */
package com.application.zomato.login.v2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.EmailSignupBinding
import com.application.zomato.user.profile.views.filter.NameEmojiInputFilter
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.loginkit.model.EmailSignupData
import kotlinx.coroutines.delay
import payments.zomato.upibind.sushi.data.LoginAnalytics

class EmailSignupFragment : LazyStubFragment() {
    /**
     * Null until onViewInflated; the companion helpers reach views through it and skip view work
     * when it is null.
     */
    var binding: EmailSignupBinding? = null

    val viewModel by lazy {
        ViewModelProvider(
            this,
            EmailSignupViewModel.Factory()
        )[EmailSignupViewModel::class.java]
    }

    /**
     * Shared with the other login screens of the host activity; it is cached as null if first read
     * while detached.
     */
    val activityViewModel: LoginActivityViewModel? by lazy {
        activity?.run {
            val provider = ViewModelProvider(
                this,
                LoginActivityViewModel.ViewModelFactory(SessionHolder.getInstance())
            )
            provider[LoginActivityViewModel::class.java]
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.login_signup
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = this.getViewBinding() as EmailSignupBinding?
        activityViewModel?.eventChannel?.value = LoginActivityEvent.UpdateStatusBarColor(false)
        // Missing arguments or a missing "name" key give an empty string, which leaves submit
        // disabled.
        viewModel.email = arguments?.getString("name", "") ?: ""
        binding?.run {
            titleText.text = ResourceHelper.getString(R.string.welcome_to_zomato)
            subtitle.isVisible = true
            inputField.editText.setText(viewModel.email)
            hiddenView.isVisible = false
            // For example, "Al" (two characters) disables submit and "Ali" enables it;
            // UpdateButtonState applies the same rule again later.
            submitButton.isEnabled = viewModel.email.length >= 3
            inputField.setInputFilter(NameEmojiInputFilter())
        }
        binding?.run {
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
            inputField.editText.addTextChangedListener(EmailSignupTextWatcher(this@EmailSignupFragment))
            submitButton.setOnClickListener {
                viewModel.onSubmitButtonClicked()
            }
            // Replaces the back listener set above
            backButton.setOnClickListener {
                viewModel.onBackPressed()
            }
        }

        viewModel.eventsLiveData.observe(viewLifecycleOwner) {
            handleViewState(this@EmailSignupFragment, it)
        }
    }

    companion object {

        /**
         * Suspends so the optional 200 ms wait does not block the caller. When binding is null,
         * the focus request is skipped and the keyboard helper receives null.
         */
        suspend fun showKeyboard(fragment: EmailSignupFragment, showDelay: Boolean) {
            if (showDelay) {
                delay(200)
            }
            fragment.binding?.inputField?.editText?.requestFocus()
            KeyboardHelper.showKeyboard(fragment.binding?.inputField?.editText)
        }

        /**
         * A companion function that takes the fragment explicitly, so the observer passes itself
         * in.
         */
        fun handleViewState(fragment: EmailSignupFragment, emailSignupUiAction: EmailSignupUiAction) {
            when (emailSignupUiAction) {
                is EmailSignupUiAction.HandleSubmitButtonClicked -> {
                    // If the activity model is unavailable, the submit tap does nothing: no name
                    // is stored, no event is logged and nothing is posted.
                    val value = fragment.activityViewModel
                    if (value != null) {
                        val nameText = emailSignupUiAction.nameText
                        // Stored before the event is built, so EmailSignupData reads the name that
                        // was just entered.
                        value.userName = nameText
                        LoginAnalytics.loginInstance.logLoginThroughMailCta("signup_page",
                            value.userEmail, nameText)
                        value.eventChannel.setValue((LoginActivityEvent.EmailSignup(
                            EmailSignupData(value.userEmail, value.userName))))
                    }
                    return
                }
                EmailSignupUiAction.OnScreenLoaded -> {
                    KeyboardHelper.hideKeyboard(fragment.activity)
                    return
                }
                EmailSignupUiAction.OnBackPressed -> {
                    // The keyboard is hidden before the screen navigates back.
                    KeyboardHelper.hideKeyboard(fragment.activity)
                    fragment.activity?.onBackPressed()
                    return
                }
                is EmailSignupUiAction.UpdateButtonState -> {
                    // Re-checks the three-character rule against viewModel.email, not against
                    // anything carried by the action.
                    fragment.binding?.submitButton?.isEnabled = (fragment.viewModel.email.length >= 3)
                }
            }
        }
    }
}
