package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.text.InputFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import java.text.DecimalFormat

/**
 * An amount entry card: a [topContainer] (a title and a rail of snippets over the field) and a
 * [middleContainer] holding the field itself. [isEditable] false shows the amount read-only; the
 * [identificationData] hash tells a changed card from the one shown.
 */
data class InputTextDataType4(
    @SerializedName("top_container") @Expose
    val topContainer: TopContainer? = null,
    @SerializedName("middle_container") @Expose
    val middleContainer: MiddleContainer? = null,
    @SerializedName("is_editable") @Expose
    var isEditable: Boolean? = null,
    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null,
    @SerializedName("identity") @Expose
    override var identificationData: IdentificationData? = null
) : UniversalRvData, IdentifiableItem, Serializable {

    /**
     * The part over the field: a [title] and the rail snippet [railItem] from the server, which the
     * page curates into the rows [items] the card's rail shows.
     */
    data class TopContainer(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("rail_item") @Expose
        val railItem: SnippetResponseData? = null
    ) : Serializable {
        @Transient
        var items: List<UniversalRvData>? = null
    }

    /** The field part of the card. */
    data class MiddleContainer(
        @SerializedName("input") @Expose
        val inputData: InputData? = null
    ) : Serializable

    /**
     * The amount field: its [placeholder], prefilled [text] and currency [prefix], and the largest
     * amount [maxValue] it takes. The page sets the [currencyFormatter] and [inputFilter] the field
     * formats and filters with; [disableGrouping] shows the amount without grouping separators.
     */
    data class InputData(
        @SerializedName("placeholder") @Expose
        val placeholder: TextData? = null,
        @SerializedName("text") @Expose
        val text: TextData? = null,
        @SerializedName("prefix") @Expose
        val prefix: TextData? = null,
        @SerializedName("max_value") @Expose
        val maxValue: Double? = null
    ) : Serializable {
        @Transient
        var currencyFormatter: DecimalFormat? = null

        @Transient
        var inputFilter: InputFilter? = null

        var disableGrouping: Boolean? = null
    }
}
