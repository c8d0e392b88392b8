package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A language the app can be shown in, shown as a row of the language sheet; [displayCode] is its code. */
data class LanguageData(
    @SerializedName("display_code") @Expose
    val displayCode: String? = null
) : UniversalRvData, Serializable
