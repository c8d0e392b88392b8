package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Server config for the settings page: whether the customer permissions section is shown. */
class SettingsPageConfig(
    @SerializedName("should_show_cx_permissions_section")
    @Expose
    val shouldShowCxPermissionsSection: Boolean? = null
) : Serializable
