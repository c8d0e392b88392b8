package com.application.zomato.phoneverification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.application.zomato.phoneverification.view.PVEvents
import com.application.zomato.phoneverification.view.PVNavEvents
import com.library.zomato.commonskit.phoneverification.model.OtpResponse
import com.library.zomato.commonskit.phoneverification.model.SendOtpResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource

/**
 * The phone entry step: the number and its country ([countryCodeData], India "+91" until one is
 * chosen), whether the terms are accepted, and the request for the verification code, whose
 * answer ends in [otpSentEvent] (number, retries left, message id) or [errorMessage].
 */
class PhoneVerificationViewModel(
    private val repository: PhoneVerificationRepository,
    phoneNumber: String?,
    private val packageName: String,
    private val verificationType: String
) : ViewModel() {

    class Factory(
        private val repository: PhoneVerificationRepository,
        private val phoneNumber: String?,
        private val packageName: String,
        private val verificationType: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PhoneVerificationViewModel(repository, phoneNumber, packageName, verificationType) as T
    }

    var phoneNumber: String = phoneNumber.orEmpty()

    /** The chosen country: its id and ISD code. */
    val countryCodeData = MutableLiveData<Pair<Int, String>>(Pair(DEFAULT_COUNTRY_ID, DEFAULT_ISD_CODE))

    val countryId: Int
        get() = countryCodeData.value?.first ?: DEFAULT_COUNTRY_ID

    val termsAccepted = MutableLiveData(false)

    /** Whether the code may be asked for: terms accepted and a number entered. */
    val actionButtonEnabled = MutableLiveData(false)

    /** Fires when the screen's texts are to be built again. */
    val updateEvent = MutableLiveData<Unit>()
    val actionEvent = MutableLiveData<PVEvents>()
    val navigationEvent = MutableLiveData<PVNavEvents>()

    val otpSentEvent = MutableLiveData<Triple<String, Int, String?>>()
    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val isOtpRequestActive = MutableLiveData(false)

    private val otpObserver = Observer<Resource<OtpResponse>> { onOtpResource(it) }

    init {
        repository.otpLiveData.observeForever(otpObserver)
    }

    fun onTermsCheckChanged() {
        actionButtonEnabled.value = termsAccepted.value == true && phoneNumber.isNotBlank()
        updateEvent.value = Unit
    }

    /** Asks for the verification code for the number entered; ignored while one is on its way. */
    fun sendOtp() {
        if (isOtpRequestActive.value == true || phoneNumber.isBlank()) return
        isOtpRequestActive.value = true
        isLoading.value = true
        errorMessage.value = null
        repository.sendOtp(phoneNumber, countryId, packageName, verificationType)
    }

    private fun onOtpResource(resource: Resource<OtpResponse>?) {
        if (resource == null) return
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                isOtpRequestActive.value = false
                isLoading.value = false
                val response = resource.data
                if (response != null && response.isSuccess) {
                    val retryCount = (response as? SendOtpResponse)?.retryCount ?: 0
                    otpSentEvent.value = Triple(phoneNumber, retryCount, response.messageUuid)
                } else {
                    errorMessage.value = response?.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                }
            }
            Resource.Status.ERROR -> {
                isOtpRequestActive.value = false
                isLoading.value = false
                errorMessage.value = resource.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
            }
            else -> isLoading.value = true
        }
    }

    override fun onCleared() {
        repository.otpLiveData.removeObserver(otpObserver)
        super.onCleared()
    }

    private companion object {
        const val DEFAULT_COUNTRY_ID = 1
        const val DEFAULT_ISD_CODE = "+91"
    }
}
