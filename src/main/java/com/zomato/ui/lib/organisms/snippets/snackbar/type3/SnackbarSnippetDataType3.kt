/*
 * Snackbar data for type 3 snippets, built on BaseSnackbarData. Only image and overlay_image carry
 * @Expose and JSON names. shouldPlayLottie defaults to true, and spacingConfiguration satisfies
 * SpacingConfigurationHolder.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

@Keep
data class SnackbarSnippetDataType3(
    @Expose
    @SerializedName("image")
    var image: ImageData? = null,
    @Expose
    @SerializedName("overlay_image")
    val overlayImage: ImageData? = null,
    var shouldPlayLottie: Boolean = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
) : BaseSnackbarData(), SpacingConfigurationHolder
