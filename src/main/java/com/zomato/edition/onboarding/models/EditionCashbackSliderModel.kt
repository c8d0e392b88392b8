package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The cashback calculator of the onboarding page: the sliders of [bottomSection] set the spends, and
 * the earnings values of [topSection] show the cashback they give.
 */
class EditionCashbackSliderModel(
    @SerializedName("top_section") @Expose
    val topSection: Section? = null,
    @SerializedName("bottom_section") @Expose
    val bottomSection: Section? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder, Serializable {

    /** The snippets of one part of the calculator. */
    class Section(
        @SerializedName("items") @Expose
        val sectionItems: List<EditionGenericListDeserializer.TypeData?>? = null
    ) : Serializable
}
