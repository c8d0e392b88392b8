/*
 * Turns each state of a contact initiate request into UI. The fragment's loader shows only while
 * loading. Success opens the OTP screen on Profile2FAActivity with the entered phone, ISD code and
 * the fragment's selected country, and an error shows the resource's message.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.commons.network.Resource

class ContactUpdateObserver(
    private val fragment: UpdateContact2FAFragment,
    private val phone: String,
    private val isdCode: String
) : Observer<Resource<Initiate2FAResponse>> {
    override fun onChanged(resource: Resource<Initiate2FAResponse>) {
        fragment.binding?.loader?.isVisible = resource.status == Resource.Status.LOADING

        if (resource.status == Resource.Status.SUCCESS) {
            // Marks the result as a phone verification. When this is the object stored by
            // Profile2FAVM's keep, contactType then reads "phone".
            resource.data?.sfaResults?.authVerificationType = "phone"
            (fragment.requireActivity() as? Profile2FAActivity)?.let { activity ->
                activity.showFragment(
                    Otp2FAFragment.newInstance(Otp2FAInitModel(
                        phone = phone,
                        isdCode = isdCode,
                        countryId = fragment.selectedCountryId
                    )), addToBackStack = true)
            }

        } else if (resource.status == Resource.Status.ERROR) {
            LifecycleScopeUtils.showErrorMessage(fragment.requireContext(), resource.message)
        }
    }
}
