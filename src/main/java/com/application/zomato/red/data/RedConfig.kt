package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The Red configuration: whether the user has Red, and the showcase offered to Red users. */
class RedConfig : Serializable {
    @SerializedName("is_user_red_enabled") @Expose
    var isUserRedEnabled: Boolean = false

    @SerializedName("red_showcase") @Expose
    var redShowcase: RedShowcase? = null

    /** The showcase dialog shown to Red users. */
    class RedShowcase : Serializable {
        @SerializedName("title") @Expose
        var showcaseTitle: String? = null

        @SerializedName("description") @Expose
        var showcaseDescription: String? = null

        @SerializedName("action_button_text") @Expose
        var actionButtonText: String? = null

        /** A hex colour without the leading '#'. */
        @SerializedName("action_button_color") @Expose
        var actionButtonColor: String? = null
    }

    /** The envelope the Red configuration endpoint answers with. */
    class ConfigContainer : Serializable {
        @SerializedName("config") @Expose
        var config: RedConfig? = null
    }
}
