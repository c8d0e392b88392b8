package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The label of a login option button. */
class LoginOptionButtonTextData(
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
