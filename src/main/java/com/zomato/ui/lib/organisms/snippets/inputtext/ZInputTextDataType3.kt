package com.zomato.ui.lib.organisms.snippets.inputtext

import android.text.InputFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable
import java.text.DecimalFormat

/**
 * An amount entry snippet: a [title] over a field with its [placeholder], prefilled [text] and
 * currency [prefix]. The page sets the [currencyFormatter] and [inputFilter] the field formats and
 * filters with, and [disableGrouping] shows the amount without grouping separators.
 */
data class ZInputTextDataType3(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("placeholder") @Expose
    val placeholder: TextData? = null,
    @SerializedName("text") @Expose
    val text: TextData? = null,
    @SerializedName("prefix") @Expose
    val prefix: TextData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder, Serializable {
    @Transient
    var currencyFormatter: DecimalFormat? = null

    @Transient
    var inputFilter: InputFilter? = null

    var disableGrouping: Boolean? = null
}
