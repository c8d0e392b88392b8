package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data of the total savings widget (type 213): a title and subtitle with the saved amount
 * ([value], already formatted).
 */
class BType213Data(
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: String? = null,
    @SerializedName("value") @Expose
    val value: String? = null
) : BaseWidgetData()
