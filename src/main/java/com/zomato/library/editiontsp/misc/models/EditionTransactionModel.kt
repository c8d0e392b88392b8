package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One transaction row of the edition card pages. Its title may carry a prefix and a suffix icon with their
 * own actions; tapping the row runs [clickAction].
 */
data class EditionTransactionModel(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: EditionActionItemData? = null
) : UniversalRvData
