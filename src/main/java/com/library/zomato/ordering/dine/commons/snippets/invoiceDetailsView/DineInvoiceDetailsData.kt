package com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The invoice row of a dine order: its title and subtitle, and a button (e.g. to download it). */
data class DineInvoiceDetailsData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : Serializable
