/*
 * Holds the list of action buttons read from the JSON key data, which is null when that key is
 * absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserActionButtonDataWrapper(@Expose @SerializedName("data") val userActionsData: List<UserActionButton>? = null)
