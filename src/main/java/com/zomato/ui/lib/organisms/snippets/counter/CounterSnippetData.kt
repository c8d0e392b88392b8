package com.zomato.ui.lib.organisms.snippets.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The counter snippet (type 1): a title over a submit button. */
data class CounterSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("submit_button") val btnSubmitData: ButtonData? = null
) : BaseTrackingData(), UniversalRvData
