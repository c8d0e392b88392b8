package com.application.zomato.user.profile.views.profile2fa.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The answer to a second-factor code: which contact ([Results.entity], "email" or "phone") may now
 * be changed, and the title, button and header of the screen that changes it.
 */
class Verify2FAResponse(
    @SerializedName("results")
    @Expose
    val results: Results? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("header")
    @Expose
    val header: Header? = null
) : Serializable {

    class Results(
        @SerializedName("entity")
        @Expose
        val entity: String? = null,
        /** The token of this verification; the change of email or phone is sent with it. */
        @SerializedName("hash")
        @Expose
        val hash: String? = null
    ) : Serializable

    class Header(
        @SerializedName("title")
        @Expose
        val title: TextData? = null
    ) : Serializable
}
