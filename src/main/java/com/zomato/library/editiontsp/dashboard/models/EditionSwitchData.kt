package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** One option of the month/category switch on the edition pages; a disabled option ignores taps. */
data class EditionSwitchData(
    @SerializedName("is_disabled")
    @Expose
    val isDisabled: Boolean? = null
) : UniversalRvData, Serializable
