package com.application.zomato.phoneverification.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.login.LoginApiClient
import com.library.zomato.commonskit.phoneverification.model.OtpResponse
import com.library.zomato.commonskit.phoneverification.model.SendOtpResponse
import com.zomato.commons.network.Resource
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.model.PhoneOtpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for the code that verifies a phone number (of the verification flow [verificationType])
 * and posts the outcome to [otpLiveData]: loading when asked, then the answer, whose message id
 * the code is checked against.
 */
class PhoneVerificationRepository(val verificationType: Int) {

    val otpLiveData = MutableLiveData<Resource<OtpResponse>>()

    fun sendOtp(phone: String, countryId: Int, packageName: String, verificationTypeString: String?) {
        otpLiveData.postValue(Resource.loading())
        LoginApiClient.api.initiateLogin(phone, countryId, packageName, verificationTypeString, LoginKitUtils.getClientId())
            .enqueue(object : Callback<PhoneOtpResponse> {
                override fun onResponse(call: Call<PhoneOtpResponse>, response: Response<PhoneOtpResponse>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // A sent code comes back with its message id; no id means nothing was sent.
                        val sent = !body.messageUuid.isNullOrEmpty()
                        otpLiveData.postValue(
                            Resource.success(
                                SendOtpResponse(
                                    status = if (sent) "success" else "failed",
                                    messageUuid = body.messageUuid
                                )
                            )
                        )
                    } else {
                        otpLiveData.postValue(Resource.error(response.message()))
                    }
                }

                override fun onFailure(call: Call<PhoneOtpResponse>, t: Throwable) {
                    otpLiveData.postValue(Resource.error(t.message))
                }
            })
    }
}
