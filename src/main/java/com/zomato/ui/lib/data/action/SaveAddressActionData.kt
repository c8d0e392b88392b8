/*
 * Action payload that carries the temporary id of an address to save, read from "temp_id".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class SaveAddressActionData(
    @Expose
    @SerializedName("temp_id")
    val tempId: String? = "PlaceHolder"
) : ActionData {
    override fun toString() = "SaveAddressActionData(tempId=$tempId)"
}
