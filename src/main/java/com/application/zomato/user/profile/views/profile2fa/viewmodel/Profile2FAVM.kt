/*
 * Runs the 2FA contact calls against Profile2FARepo and keeps the state shared across the flow's
 * screens. Each call method builds a new MutableLiveData and sets it to loading at once. It then
 * runs the repo call on an IO coroutine in the view model scope and posts the result, so callers
 * must observe the returned instance. Initiate results pass through keep, which stores a success
 * as initiateResponse for contactType; verify results are only posted, never stored.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.user.network.EditProfileData
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FARepo
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CoroutineResultUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Profile2FAVM(private val profile2FARepo: Profile2FARepo) : ViewModel() {

    /**
     * The scope's context plus Dispatchers.IO, so repo calls leave the main thread but still end
     * when the view model's scope is cancelled.
     */
    private val coroutineContext: CoroutineContext =
        CoroutineResultUtils.viewModelScope(this).coroutineContext + Dispatchers.IO

    /**
     * Replaced only on a successful initiate; a failed one leaves the previous response in place.
     */
    var initiateResponse: Initiate2FAResponse? = null
    var verifyResponse: Verify2FAResponse? = null
    var lastInput: String = ""
    /**
     * Read by PhoneTextWatcher, which keeps the submit button off while the typed number equals
     * this phone.
     */
    var editProfileData: EditProfileData? = null

    /** Where the code of the last initiate call went: "phone", "email", or null before one. */
    val contactType: String?
        get() = initiateResponse?.sfaResults?.authVerificationType

    companion object

    /** A code that was sent becomes [initiateResponse]: its hash goes back with the code the user types. */
    private fun keep(result: Resource<Initiate2FAResponse>): Resource<Initiate2FAResponse> {
        if (result.status == Resource.Status.SUCCESS) initiateResponse = result.data
        return result
    }

    fun initiateEmail(newEmail: String?, token: String?): MutableLiveData<Resource<Initiate2FAResponse>> {
        val initiateUpdateEmailId = MutableLiveData<Resource<Initiate2FAResponse>>()
        // setValue needs the main thread, so these methods must be called from it; an observer
        // attached right after the call sees LOADING first.
        initiateUpdateEmailId.value = Resource.loading()
        CoroutineResultUtils.viewModelScope(this).launch(coroutineContext) {
            // Uses postValue because this runs on an IO thread; the posted result replaces
            // LOADING.
            initiateUpdateEmailId.postValue(keep(profile2FARepo.initiateUpdateEmail(newEmail = newEmail, verificationToken = token)))
        }
        return initiateUpdateEmailId
    }

    fun initiatePhone(codeId: Int, newPhone: String?, token: String?): MutableLiveData<Resource<Initiate2FAResponse>> {
        val initiateUpdatePhone = MutableLiveData<Resource<Initiate2FAResponse>>()
        initiateUpdatePhone.value = Resource.loading()
        CoroutineResultUtils.viewModelScope(this).launch(coroutineContext) {
            initiateUpdatePhone.postValue(keep(profile2FARepo.initiateUpdatePhone(codeId = codeId, phone = newPhone, verificationToken = token)))
        }
        return initiateUpdatePhone
    }

    /**
     * Starts a code without a contact change: isOAuth and updateContact go as null, and sendOtp
     * reuses this method to resend.
     */
    fun initiateSFA(isPhone: Boolean?, authType: String?, token: String?): MutableLiveData<Resource<Initiate2FAResponse>> {
        val initiate = MutableLiveData<Resource<Initiate2FAResponse>>()
        initiate.value = Resource.loading()
        CoroutineResultUtils.viewModelScope(this).launch(coroutineContext) {
            initiate.postValue(
                keep(profile2FARepo.initiateSfa(
                    auth_verification_type = authType,
                    isOAuth = null,
                    isPhone = isPhone,
                    updateContact = null,
                    verificationToken = token
                ))
            )
        }
        return initiate
    }

    /**
     * Sends the code again for the last initiate: to the phone when [contactType] is "phone",
     * otherwise to the email, with the last message's [messageUUID] as its token. [makeCall] is
     * the last initiate's choice of a call; the server decides it again for the new code.
     */
    @Suppress("UNUSED_PARAMETER")
    fun sendOtp(makeCall: Boolean?, messageUUID: String?, contactType: String): MutableLiveData<Resource<Initiate2FAResponse>> =
        initiateSFA(contactType == "phone", contactType, messageUUID)

    /**
     * Verify results go only to the returned LiveData; nothing here stores them, so verifyResponse
     * stays as callers set it.
     */
    fun updateEmail(otp: String?, token: String?, verificationToken: String?): MutableLiveData<Resource<Verify2FAResponse>> {
        val verifyEmailChange = MutableLiveData<Resource<Verify2FAResponse>>()
        verifyEmailChange.value = Resource.loading()
        CoroutineResultUtils.viewModelScope(this).launch(coroutineContext) {
            verifyEmailChange.postValue(
                profile2FARepo.verifyEmailChange(
                    otp = otp,
                    token = token,
                    verificationToken = verificationToken
                )
            )
        }
        return verifyEmailChange
    }

    /**
     * Unlike updateEmail, only the OTP and one token are sent, and the token goes to the repo as
     * verificationToken.
     */
    fun updatePhone(otp: String?, token: String?): MutableLiveData<Resource<Verify2FAResponse>> {
        val verifyPhoneChange = MutableLiveData<Resource<Verify2FAResponse>>()
        verifyPhoneChange.value = Resource.loading()
        CoroutineResultUtils.viewModelScope(this).launch(coroutineContext) {
            verifyPhoneChange.postValue(profile2FARepo.verifyPhoneChange(otp = otp, verificationToken = token))
        }
        return verifyPhoneChange
    }

    /**
     * Here otp is non-null, unlike in the other verify calls, and token goes to the repo as
     * sfaToken.
     */
    fun verifySFA(otp: String, token: String?): MutableLiveData<Resource<Verify2FAResponse>> {
        val verifyOTP = MutableLiveData<Resource<Verify2FAResponse>>()
        verifyOTP.value = Resource.loading()
        CoroutineResultUtils.viewModelScope(this).launch(coroutineContext) {
            verifyOTP.postValue(
                profile2FARepo.verifySfaOTP(
                    otp = otp,
                    sfaToken = token,
                )
            )
        }
        return verifyOTP
    }
}
