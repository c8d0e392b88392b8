package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Server config of the Edition card: the message shown when the device is rooted. */
class EditionTSPConfig(
    @SerializedName("rooted_error_message")
    @Expose
    val rootedErrorMessage: String? = null
) : Serializable
