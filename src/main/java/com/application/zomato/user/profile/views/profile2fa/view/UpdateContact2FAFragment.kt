/*
 * Screen where the user enters a new email or phone number during two-factor verification. It
 * reads the Profile2FAVM held by the host activity. The entity in that view model's verifyResponse
 * decides whether the email or the phone layout is shown, and the same response supplies the title
 * and button text. Email input enables submit only for a well-formed address that is compared
 * against the saved one. Phone input seeds the ISD picker from saved profile data, and picker
 * results update selectedCountryId. resolveVerifyResponse turns the email request's outcome into
 * opening the code screen or showing an error message.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ClickHandler
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.databinding.UpdateContact2FABinding
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVMFactory
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVM
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.network.Resource
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.utils.EditorActionHandler
import com.zomato.ui.android.utils.TextChangeWatcher
import com.zomato.ui.atomiclib.utils.ViewUtils2

class UpdateContact2FAFragment : LazyStubFragment() {

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_2fa_update_contact
    }

    /**
     * Scoped to the activity, so it is the same instance the host activity created and filled with
     * profile data.
     */
    val viewModel: Profile2FAVM by lazy {
        ViewModelProvider(requireActivity(), Profile2FAVMFactory()).get(Profile2FAVM::class.java)
    }

    var binding: UpdateContact2FABinding? = null
    /**
     * Country id for the phone number; it stays null until the phone branch or a picker result
     * sets it.
     */
    var selectedCountryId: Int? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result of the country ISD code picker
        if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            // The ?: fallbacks apply only when extras are null; a Bundle lacking the key gives 0
            // from getInt, so the ISD code becomes "+0".
            val isd = "+${intent?.extras?.getInt("country_isd_code") ?: 91}"
            selectedCountryId = intent?.extras?.getInt("country_id") ?: 1
            binding?.isdEditText?.setCountryIsd(selectedCountryId ?: 1, isd, false)
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard as the view goes, so it does not stay open over the next screen.
        KeyboardHelper.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Stops when not attached, since the view model lookup needs the activity.
        activity ?: return
        binding = viewBinding as UpdateContact2FABinding?
        binding?.lifecycleOwner = viewLifecycleOwner
        val verifyResponse = viewModel.verifyResponse

        // A null response, or any entity other than "email" or "phone", skips both setups, so only
        // the toolbar below gets set.
        when (verifyResponse?.results?.entity) {
            "email" -> {
                binding?.emailLayout?.visibility = View.VISIBLE
                binding?.phoneLayout?.visibility = View.GONE
                binding?.phoneLabel?.visibility = View.GONE

                binding?.titleText?.let { ViewUtils2.applyTextDataDefaults(it, verifyResponse?.title, null) }
                binding?.submitButton?.text = verifyResponse?.button?.text

                binding?.emailLayout?.editText?.let {
                    it.addTextChangedListener(TextChangeWatcher {
                        // Submit is enabled only for non-empty text that matches the platform
                        // email pattern and is not equal to the saved email.
                        binding?.submitButton?.isEnabled = !TextUtils.isEmpty(it) && android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches() && (it != viewModel.editProfileData?.email)
                    })
                }

                binding?.emailLayout?.editText?.let {
                    it.setOnEditorActionListener(EditorActionHandler(it) {
                        // Runs the same check on a keyboard editor action, so the submit state
                        // also updates there.
                        binding?.submitButton?.isEnabled = !TextUtils.isEmpty(it) && android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches() && (it != viewModel.editProfileData?.email)
                    })
                }

                binding?.emailLayout?.post(androidx.activity.b(this, 16))

                binding?.submitButton?.setOnClickListener(ClickHandler(this, 28))

            }
            "phone" -> {
                binding?.emailLayout?.visibility = View.GONE
                binding?.phoneLayout?.visibility = View.VISIBLE
                binding?.phoneLabel?.visibility = View.VISIBLE

                binding?.titleText?.let { ViewUtils2.applyTextDataDefaults(it, verifyResponse?.title, null) }
                binding?.submitButton?.text = verifyResponse?.button?.text

                // Saved country id, or 1 when absent; ids of 0 or less are replaced with 1 below.
                val countryId = this@UpdateContact2FAFragment.viewModel.editProfileData?.countryId ?: 1

                binding?.isdEditText?.setCountryIsd(
                    if (countryId > 0) countryId else 1,
                    this@UpdateContact2FAFragment.viewModel.editProfileData?.countryISDCode.let {
                        // An empty saved ISD code, or country id 0, shows "+91"; otherwise a plus
                        // is prefixed, so "44" becomes "+44". A negative id keeps the saved code
                        // while the id sent becomes 1.
                        if (it.isNullOrEmpty() || (countryId == 0)) {
                            "+91"
                        } else
                            "+$it"
                    }, false
                )

                // Matches the id given to the picker, so a submit without opening the picker still
                // has a country.
                selectedCountryId = if (countryId > 0) countryId else 1
                binding?.phoneEditText?.setTextWatcher(PhoneTextWatcher(this))

                binding?.isdEditText?.setOnClickListener(ClickDispatcher(this, 19))
                binding?.submitButton?.setOnClickListener(ViewClickDispatcher(this, 19))
            }
        }

        // Set for every entity, including unknown ones, from the response header.
        binding?.toolbar?.setTitle(viewModel.verifyResponse?.header?.title?.text)
        binding?.toolbar?.setNavigationOnClickListener(DispatchingClickListener(this, 28))
    }

    /**
     * The answer to asking for the new email: the loader shows while it runs; on success the code
     * page opens for the typed email, an error shows the server's message.
     */
    fun resolveVerifyResponse(resource: Resource<Initiate2FAResponse>) {
        binding?.loader?.isVisible = resource.status == Resource.Status.LOADING
        if (resource.status == Resource.Status.SUCCESS) {
            // Changed in place on the response data, and only when both data and sfaResults are
            // present.
            resource.data?.sfaResults?.authVerificationType = "email"
            // Read when success arrives, so the code screen gets the field's text as it is now, or
            // null if the binding is gone.
            val email = binding?.emailLayout?.editText?.text?.toString()
            (requireActivity() as? Profile2FAActivity)?.showFragment(
                Otp2FAFragment.newInstance(Otp2FAInitModel(email = email)), addToBackStack = true
            )
        } else if (resource.status == Resource.Status.ERROR) {
            // Loading shows only the loader; any other status does nothing.
            LifecycleScopeUtils.showErrorMessage(requireContext(), resource.message)
        }
    }

    companion object

}
