/*
 * Describes one vertical image-and-text snippet that Gson builds from JSON, reading each annotated
 * field from the key named in its @SerializedName. Every property is nullable, so a key missing
 * from the payload leaves that property null. The model enters recycler lists through
 * UniversalRvData and exposes its spacing through SpacingConfigurationHolder.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * spacingConfiguration has no serialized key and is a var, so spacing can be set after parsing
 * through SpacingConfigurationHolder; because this is a data class, equals, hashCode and copy
 * include it along with the eight JSON fields.
 */
data class EditionImageTextVerticalModel(
  @SerializedName("image") @Expose val imageData: ImageData?,
  @SerializedName("title") @Expose val titleData: TextData?,
  @SerializedName("subtitle") @Expose val subTitleData: TextData?,
  @SerializedName("show_padding") @Expose val shouldShowPadding: Boolean?,
  @SerializedName("bg_color") @Expose val bgColor: ColorData?,
  @SerializedName("corners") @Expose val cornerRadiusModel: CornerRadiusData?,
  @SerializedName("stroke_color") @Expose val strokeColor: ColorData?,
  @SerializedName("bottom_button") @Expose val footerButton: ButtonData?,
  override var spacingConfiguration: SpacingConfiguration?
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder
