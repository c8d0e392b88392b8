package com.application.zomato.gold.newgold.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** One page of a gold history tab: its snippets, top to bottom. */
class GenericTabResponse(
    @Expose @SerializedName("results") val result: List<SnippetResponseData>? = null
) : BaseTrackingData()
