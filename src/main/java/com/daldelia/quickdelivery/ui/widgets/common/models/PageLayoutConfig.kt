package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Page-level layout of a snippet page; for now the status bar it asks for.
 */
data class PageLayoutConfig(
    @Expose @SerializedName("status_bar") val statusBar: StatusBarConfig? = null
) : Serializable {

    /** The status bar theme name ("light" or "dark" content). */
    data class StatusBarConfig(
        @Expose @SerializedName("theme") val theme: String? = null
    ) : Serializable
}
