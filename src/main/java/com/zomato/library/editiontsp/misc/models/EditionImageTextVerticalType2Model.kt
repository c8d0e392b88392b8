/*
 * Models a second vertical image-and-text variant read by Gson: an image, a title, a subtitle and
 * a nullable separator flag, plus spacing that can be assigned later.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * shouldShowSeparator is Boolean?, so an absent show_separator key stays null rather than false,
 * and each reader has to pick its own default.
 */
data class EditionImageTextVerticalType2Model(
  @SerializedName("image") @Expose val imageData: ImageData?,
  @SerializedName("title") @Expose val titleData: TextData?,
  @SerializedName("subtitle") @Expose val subTitleData: TextData?,
  @SerializedName("show_separator") @Expose val shouldShowSeparator: Boolean?,
  override var spacingConfiguration: SpacingConfiguration?
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder
