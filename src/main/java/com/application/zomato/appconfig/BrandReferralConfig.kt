package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Server config of the brand referral reward game. It is stored whole, as JSON, in preferences
 * when the page configs are applied. The login page reads its title and its phone login button
 * from here when it is opened for a brand referral.
 */
class BrandReferralConfig : Serializable {
    @SerializedName("login_page_title") @Expose
    val loginPageTitle: TextData? = null

    @SerializedName("phone_login") @Expose
    val phoneLogin: PhoneLogin? = null

    /** The phone login section of the login page. */
    class PhoneLogin : Serializable {
        @SerializedName("button") @Expose
        val buttonData: ButtonData? = null
    }
}
