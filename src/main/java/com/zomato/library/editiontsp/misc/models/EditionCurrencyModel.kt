/*
 * Holds a nullable currency symbol and alignment, read as raw strings from the JSON keys symbol
 * and alignment.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditionCurrencyModel(
    @Expose
    @SerializedName("symbol")
    val symbol: String?,
    @Expose
    @SerializedName("alignment")
    val alignment: String?
) : Serializable
