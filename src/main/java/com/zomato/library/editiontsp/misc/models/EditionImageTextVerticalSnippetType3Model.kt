/*
 * Carries a third vertical image-and-text snippet variant parsed by Gson. Its title and subtitle
 * override members declared by a supertype, and it adds a background colour and corner radii.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Unlike the other vertical models, this one has no spacingConfiguration and every property is a
 * val, so any change has to go through copy().
 */
data class EditionImageTextVerticalSnippetType3Model(
  @SerializedName("image") @Expose
  val image: ImageData?,
  @SerializedName("subtitle") @Expose
  override val subtitleData: TextData?,
  @SerializedName("title") @Expose
  override val titleData: TextData?,
  @SerializedName("bg_color") @Expose
  val bgColor: ColorData?,
  @SerializedName("corners") @Expose
  val cornerRadiusModel: CornerRadiusData?
) : BaseSnippetData(), BgColorHolder, UniversalRvData
