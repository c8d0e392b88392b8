package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A text field of the donation cart form; what the user types into it is posted under [postKey].
 */
data class InputTextDataWithPostKey(
    @SerializedName("post_key") @Expose
    val postKey: String? = null
) : Serializable
