package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A progress row: a [title] over a bar filled as [progressBarData] says (a spinner when it has no progress). */
data class ProgressRvData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("progress_bar") @Expose
    val progressBarData: ProgressBarData? = null
) : UniversalRvData, Serializable
