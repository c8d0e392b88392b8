/*
 * Holds a snackbar snippet's data (right button, right and left icons, spacing, minimised-view
 * flag), read from JSON through Gson annotations.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

/**
 * All parameters have defaults, so icons and button start null and showMinimisedView false.
 * spacingConfiguration, which implements SpacingConfigurationHolder, has no Gson annotations.
 */
data class SnackbarSnippetDataType2(
    @Expose
    @SerializedName("right_button")
    var rightButtonData: ButtonData? = null,
    @Expose
    @SerializedName("right_icon")
    var rightIconData: IconData? = null,
    @Expose
    @SerializedName("left_icon")
    var leftIconData: IconData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var showMinimisedView: Boolean? = false
) : BaseSnackbarData(), SpacingConfigurationHolder
