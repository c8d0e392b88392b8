/*
 * Holds one tip pill as parsed by Gson from JSON: its title text, a numeric selected value and the
 * action for a tap.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves that field null.
 */
data class DineTipPillData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("selected") @Expose val isSelected: Int? = null,
    @SerializedName("click_action") @Expose val tipClickAction: ActionItemData? = null
) : Serializable
