/*
 * Holds the title, subtitle, value text, width mode and background color of a total savings row,
 * with the JSON names Gson uses for each annotated field.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TotalSavingsData(
    @SerializedName("title") @Expose val title: ZTextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: ZTextData? = null,
    @SerializedName("value") @Expose val value: ZTextData? = null,
    @SerializedName("is_full_width") @Expose val isFullWidth: Boolean? = false,
    override var bgColor: ColorData? = null
) : UniversalRvData, ActionProvider
