package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that opens the address selection; [addressSelectionSource] picks the flow, and
 * without it the default selection opens.
 */
data class SelectAddressData(
    @Expose @SerializedName("source") val addressSelectionSource: AddressSelectionType? = null
) : ActionData
