package com.zomato.edition.form.additional.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The answer to the additional KYC form: its status and the next action; when the phone must be verified it
 * carries the number, its country and the texts of the verification page.
 */
class EditionFormAdditionalPostResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("phone_number") @Expose
    val phoneNumber: String? = null,
    @SerializedName("country_id") @Expose
    val countryID: Int? = null,
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("subtitle") @Expose
    val subTitle: String? = null,
    @SerializedName("next_action") @Expose
    val nextAction: ActionItemData? = null,
    @SerializedName("back") @Expose
    override val backAction: EditionActionItemData? = null
) : APIResponseInterface
