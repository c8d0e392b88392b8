package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An action that adds a contact: the ids of the name and phone fields to fill it from. */
data class AddContactActionItemData(
    @SerializedName("name_id") @Expose
    val nameId: String? = null,
    @SerializedName("phone_id") @Expose
    val phoneId: String? = null
) : ActionData
