/*
 * Holds the reward page response, which Gson parses on top of the generic list response; the JSON
 * history key fills the inherited toolbar button, next to the transaction type and date identifier
 * strings.
 */
package com.zomato.library.editiontsp.reward

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.ui.atomiclib.data.button.ButtonData

data class EditionRewardsResponse(

    @SerializedName("history")
    @Expose
    override var toolbarButton: ButtonData?,

    @SerializedName("transaction_type")
    @Expose
    val transactionType: String?,

    @SerializedName("date_identifier")
    @Expose
    val dateIdentifier: String?

) : EditionGenericListResponse()
