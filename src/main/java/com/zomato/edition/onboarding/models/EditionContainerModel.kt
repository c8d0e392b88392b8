package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A box of the onboarding page drawn on a background and border of its own, holding its snippets ([items]). */
class EditionContainerModel(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose
    val borderColor: ColorData? = null,
    @SerializedName("items") @Expose
    val items: List<EditionGenericListDeserializer.TypeData?>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder, Serializable
