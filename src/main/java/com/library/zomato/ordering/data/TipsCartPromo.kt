/*
 * Holds a tip promo parsed by Gson from the JSON keys image, tip_amount, title, subtitle1,
 * checkbox and id, and exposes its checkbox and id through CheckBoxDataProvider.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider

/**
 * Every parameter has a default, so the class can be built with no arguments; tipAmount then
 * starts at 0.0 and every other field starts as null.
 */
data class TipsCartPromo(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("tip_amount") @Expose val tipAmount: Double? = 0.0,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("checkbox") @Expose override val checkBoxData: CheckBoxData? = null,
    @SerializedName("id") @Expose override val id: String? = null
) : BaseTrackingData(), CheckBoxDataProvider
