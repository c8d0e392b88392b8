/*
 * Gson model for a game snippet header: a top-container image, a top image, a title and a
 * gradient, each read from the JSON key named in its @SerializedName.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class GameSnippetHeaderViewData(
    @Expose @SerializedName("image_top_container")
    val imageDataTopContainer: ImageData? = null,
    @Expose @SerializedName("image_top")
    var imageData: ImageData? = null,
    @Expose @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose @SerializedName("gradient")
    var gradientColorData: GradientColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : Serializable, UniversalRvData, SpacingConfigurationHolder, HasTagData
