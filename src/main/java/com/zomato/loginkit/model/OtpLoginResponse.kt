package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a request for an email login code: [status] 0 is a rejection with [message]; [errorType]
 * "not_registered" sends the user to sign up; [metaData] carries what the code page shows.
 */
class OtpLoginResponse(
    @SerializedName("status") @Expose
    val status: Int? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("error_type") @Expose
    val errorType: String? = null,
    @SerializedName("meta_data") @Expose
    val metaData: LoginPageMetaData? = null
) : Serializable {
    /** Status 0 is a rejection; any other status is a sent code. */
    val isSuccess: Boolean
        get() = status != 0
}
