package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One way of logging in offered on the login page ("phone_number", "google", "facebook", "email",
 * ...): its label, whether it may be used now, whether it is hidden, and whether it always gets
 * its own icon instead of being folded into "other login methods".
 */
class LoginOptionButtonV2(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("text_data")
    @Expose
    val textData: LoginOptionButtonTextData? = null,
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = null,
    @SerializedName("should_hide")
    @Expose
    val shouldHide: Boolean? = null,
    @SerializedName("should_always_show")
    @Expose
    val shouldAlwaysShow: Boolean? = null
) : Serializable
