/*
 * Screen where the user enters a name after login, with an optional WhatsApp consent checkbox.
 * onViewInflated reads the login response, turns on the checkbox when the response has data for
 * it, and then builds the view and wires input. Name edits go through PersonalDetailsTextWatcher,
 * while continue and skip go to PersonalDetailsViewModel. The view model answers through
 * eventsLiveData, which enables the button, shows errors, re-enters the continue step, and passes
 * the OTP flow info to the shared activity view model.
 */
package com.application.zomato.login.v2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.databinding.PersonalDetailsLayoutBinding
import com.zomato.android.zcommons.fragment.LazyStubFragment

class PersonalDetailsFragment : LazyStubFragment() {
    companion object {

    }

    //region viewBinding
    private var binding: PersonalDetailsLayoutBinding? = null
    //endregion

    //region viewModels
    val viewModel : PersonalDetailsViewModel by lazy {
        ViewModelProvider(this, PersonalDetailsViewModel.Factory())[PersonalDetailsViewModel::class.java]
    }
    val activityViewModel: LoginActivityViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, LoginActivityViewModel.ViewModelFactory(SessionHolder.getInstance()))[LoginActivityViewModel::class.java]
        }
    }
    //endregion

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = viewBinding as PersonalDetailsLayoutBinding?
        (arguments?.getSerializable("login_response") as? LoginOTPVerificationUserDetailResponse)?.let {
            // The visibility flag and the checkbox data are set together, so initial never binds a
            // visible checkbox to missing data.
            it.whatsAppConsentCheckBoxData?.apply {
                viewModel.isWhatsAppCtaVisible = true
                // These flags are set on the response's checkbox data object before it is handed
                // to the view.
                shouldForceHideRipple = true
                shouldCenterAlignImages = true
                viewModel.checkBoxData = this
            }
        }
        // Must run after the arguments are read, because initial decides visibility from
        // isWhatsAppCtaVisible.
        initial()
        addListeners()
    }

    private fun initial() {
        binding?.run {
            if(viewModel.isWhatsAppCtaVisible) {
                imageTextCheckbox.visibility = View.VISIBLE
                imageTextCheckbox.setData(viewModel.checkBoxData)
            } else {
                imageTextCheckbox.visibility = View.GONE
            }
        }
    }

    private fun addListeners() {
        binding?.apply {
            continueButton.setOnClickListener {
                // The first call passes false, false. The view model replies with a
                // GetNameChangeBs event, which calls it again below with true as the second
                // argument.
                viewModel.handleContinueButtonClicked(false, false)
            }
            namePicker.editText.addTextChangedListener(PersonalDetailsTextWatcher(this@PersonalDetailsFragment))
            skipButton.setOnClickListener {
                viewModel.handleSkip()
            }
        }

        viewModel.eventsLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is PersonalDetailsEvents.EnableDisableSubmitCta -> {
                    binding?.continueButton?.isEnabled = it.shouldEnable
                }
                is PersonalDetailsEvents.ErrorMessage -> {
                    binding?.namePicker?.setError(it.message)
                }
                is PersonalDetailsEvents.GetNameChangeBs.Error -> {
                    // On error the step is retried with false as its first argument, so the result
                    // of the name-change lookup is never used.
                    viewModel.handleContinueButtonClicked(false, true)
                }
                is PersonalDetailsEvents.GetNameChangeBs.Success -> {
                    viewModel.handleContinueButtonClicked(it.canTriggerBs, true)
                }
                is PersonalDetailsEvents.TriggerOtpFlow -> {
                    // Writing to the activity's uiState hands the OTP flow to whatever observes
                    // the shared login state.
                    activityViewModel?.uiState?.value = it.flowStarterInfo
                }
                else -> {}
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.personal_details_layout
    }
}
