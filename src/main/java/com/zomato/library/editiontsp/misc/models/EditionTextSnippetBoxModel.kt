package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A boxed text snippet of the edition screens: a title over a subtitle. A tap on either text is
 * reported with this model's tracking data.
 */
class EditionTextSnippetBoxModel(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null
) : BaseTrackingData()
