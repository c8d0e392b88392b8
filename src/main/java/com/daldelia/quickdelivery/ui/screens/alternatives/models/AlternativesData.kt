package com.daldelia.quickdelivery.ui.screens.alternatives.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data of the alternatives widget. When there are no alternatives ([isEmpty]) it carries the
 * placeholder shown instead: a title, a subtitle and an image.
 */
class AlternativesData(
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: String? = null,
    @SerializedName("image_url") @Expose
    val imageUrl: String? = null,
    @SerializedName("is_empty") @Expose
    private val empty: Boolean? = null
) : BaseWidgetData() {

    /** True when no out-of-stock item has alternatives; a missing flag counts as not empty. */
    fun isEmpty(): Boolean = empty == true
}
