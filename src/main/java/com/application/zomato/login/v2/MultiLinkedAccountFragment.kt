/*
 * Shows the sign-in methods already linked to the account and lets the user continue with them.
 * onViewInflated copies the serialized login response from the arguments into the fragment-scoped
 * view model and logs an impression. It then fills one row per linked method and wires the clicks,
 * in that order, because the rows read the fields just copied. The continue button and the view
 * model's uiState both push their values into the uiState of the activity-scoped
 * LoginActivityViewModel, which PersonalDetailsFragment also writes to. Clicks on the rows and on
 * cancel only log analytics.
 */
package com.application.zomato.login.v2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.databinding.LinkEmailLayoutBinding
import com.zomato.android.zcommons.fragment.LazyStubFragment
import payments.zomato.upibind.sushi.data.LoginAnalytics

class MultiLinkedAccountFragment : LazyStubFragment() {
    companion object {

    }

    //region viewBinding
    private var binding: LinkEmailLayoutBinding? = null
    //endregion

    //region viewModels
    val viewModel : MultiLinkedAccountViewModel by lazy {
        // Scoped to this fragment, so it lives across view recreation while the fragment lives.
        ViewModelProvider(this, MultiLinkedAccountViewModel.Factory())[MultiLinkedAccountViewModel::class.java]
    }
    /**
     * Null when the fragment has no activity. Otherwise it is scoped to the activity, so every
     * fragment there that uses this factory gets the same instance.
     */
    val activityViewModel: LoginActivityViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, LoginActivityViewModel.ViewModelFactory(SessionHolder.getInstance()))[LoginActivityViewModel::class.java]
        }
    }
    //endregion

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Every later binding access uses ?., so a null binding leaves the rows empty and the
        // clicks unwired without crashing.
        binding = viewBinding as LinkEmailLayoutBinding?
        (arguments?.getSerializable("login_response") as? LoginOTPVerificationUserDetailResponse)?.let {
            // The whole block is skipped when the argument is missing or not a
            // LoginOTPVerificationUserDetailResponse, and the view model keeps its defaults.
            viewModel.userDetail = it
            // A null loginMethods leaves the list untouched, and addAll appends rather than
            // replaces.
            it.loginMethods?.run { viewModel.linkedAccounts.addAll(this) }
            // The response's name goes into otp and its email into sessionToken; initial shows
            // these two as the name and mail text of every row.
            viewModel.otp = it.name.orEmpty()
            viewModel.sessionToken = it.email.orEmpty()
            viewModel.mobileNumber = it.identifierHash.orEmpty()
            // Each flag is "1" when linkedAccountsView contains that method and "0" otherwise. For
            // example, ["google", "email"] sends 1, 0, 1.
            LoginAnalytics.loginInstance.logEvent(
                "link_account_impression",
                uniqueId = "app_login",
                "",
                isGoogleAccountLinked = if(viewModel.linkedAccountsView.contains("google")) "1" else "0",
                isFacebookAccountLinked =if(viewModel.linkedAccountsView.contains("facebook")) "1" else "0",
                isEmailAccountLinked = if(viewModel.linkedAccountsView.contains("email")) "1" else "0",
                ""
            )
        }
        initial()
        addListeners()
    }

    private fun initial() {
        binding?.run {
            // Entries other than google, facebook and email match no branch and show nothing. A
            // repeated entry only refills the same row.
            viewModel.linkedAccountsView.forEach {
                when(it) {
                    "google" -> {
                        l1.visibility = View.VISIBLE
                        iconContainer.setImageResource(R.drawable.google_login_icon)
                        accountName.text = viewModel.otp
                        accountMail.text = viewModel.sessionToken
                    }
                    "facebook" -> {
                        l2.visibility = View.VISIBLE
                        iconContainerFb.setImageResource(R.drawable.fb_ic)
                        accountNameFb.text = viewModel.otp
                        accountMailFb.text = viewModel.sessionToken
                    }
                    "email" -> {
                        l3.visibility = View.VISIBLE
                        iconContainerEmail.setImageResource(R.drawable.email_icon)
                        accountNameEmail.text = viewModel.otp
                        accountMailEmail.text = viewModel.sessionToken
                    }
                }
            }
        }
    }

    private fun addListeners() {
        binding?.run {
            linkSuccessCta.setOnClickListener {
                // The callback's value goes straight to the activity's uiState, which then drives
                // the next login step.
                viewModel.handleSocialLogin {
                    activityViewModel?.uiState?.value = it
                }
            }
            // Tapping a row only logs which method was tapped, with the same three flags as the
            // impression.
            l2.setOnClickListener {
                LoginAnalytics.loginInstance.logEvent(
                    "click_link_account_facebook",
                    uniqueId = "app_login",
                    "",
                    isGoogleAccountLinked = if(viewModel.linkedAccountsView.contains("google")) "1" else "0",
                    isFacebookAccountLinked =if(viewModel.linkedAccountsView.contains("facebook")) "1" else "0",
                    isEmailAccountLinked = if(viewModel.linkedAccountsView.contains("email")) "1" else "0",
                    ""
                )
            }
            l1.setOnClickListener {
                LoginAnalytics.loginInstance.logEvent(
                    "click_link_account_google",
                    uniqueId = "app_login",
                    "",
                    isGoogleAccountLinked = if(viewModel.linkedAccountsView.contains("google")) "1" else "0",
                    isFacebookAccountLinked =if(viewModel.linkedAccountsView.contains("facebook")) "1" else "0",
                    isEmailAccountLinked = if(viewModel.linkedAccountsView.contains("email")) "1" else "0",
                    "")
            }
            l3.setOnClickListener {
                LoginAnalytics.loginInstance.logEvent(
                    "click_link_account_email",
                    uniqueId = "app_login",
                    "",
                    isGoogleAccountLinked = if(viewModel.linkedAccountsView.contains("google")) "1" else "0",
                    isFacebookAccountLinked =if(viewModel.linkedAccountsView.contains("facebook")) "1" else "0",
                    isEmailAccountLinked = if(viewModel.linkedAccountsView.contains("email")) "1" else "0",
                    ""
                )
            }
            cancelCta.setOnClickListener {
                LoginAnalytics.loginInstance.logEvent(
                    "click_link_cancel",
                    uniqueId = "app_login",
                    "",
                    isGoogleAccountLinked = if(viewModel.linkedAccountsView.contains("google")) "1" else "0",
                    isFacebookAccountLinked =if(viewModel.linkedAccountsView.contains("facebook")) "1" else "0",
                    isEmailAccountLinked = if(viewModel.linkedAccountsView.contains("email")) "1" else "0",
                    ""
                )
            }
        }
        // Observing with viewLifecycleOwner ends the forwarding when the view is destroyed, so a
        // recreated view does not register twice.
        viewModel.uiState.observe(viewLifecycleOwner) {
            activityViewModel?.uiState?.value = it
        }
    }
    /**
     * Must stay the layout that LinkEmailLayoutBinding is built from, or the cast in
     * onViewInflated fails.
     */
    override fun getLayoutResourceId() = R.layout.link_email_layout

}
