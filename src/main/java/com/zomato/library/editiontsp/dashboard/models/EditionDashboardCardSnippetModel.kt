/*
 * Represents one list item of the edition dashboard card: a card image read from "card_image",
 * shown beside the box model read from "right_box".
 */
package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionCreditLimitData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * UniversalRvData lets the item sit in a generic RecyclerView list. spacingConfiguration has no
 * JSON key and is a settable SpacingConfigurationHolder property that controls the item's spacing.
 */
data class EditionDashboardCardSnippetModel constructor(
    @SerializedName("card_image")
    @Expose
    var cardImageModel: EditionCreditLimitData?,
    @SerializedName("right_box")
    @Expose
    var cardSectionModel: EditionDashboardCardBoxModel?,
    override var spacingConfiguration: SpacingConfiguration?,
) : Serializable, UniversalRvData, SpacingConfigurationHolder
