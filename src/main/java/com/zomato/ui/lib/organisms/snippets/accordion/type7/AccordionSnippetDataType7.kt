/*
 * Holds the parsed data for a type-7 accordion snippet: a header, the child snippets shown inside
 * it, and an accordion id taken from the JSON key "accordion_id". Fields with Expose and
 * SerializedName map to JSON keys. The expansion state, curated expanded list, collapsibility and
 * image-drawable flag have no such annotations, so they start from their defaults.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.SnippetListHolder
import com.zomato.ui.lib.data.interfaces.ExpandableSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Mutable properties such as expanded and isAdditionalInfoFetched are data-class constructor
 * properties, so changing them also changes equals and hashCode.
 */
data class AccordionSnippetDataType7(
    @Expose
    @SerializedName("header_data")
    val headerData: AccordionType7HeaderData? = null,
    @Expose
    @SerializedName("items")
    override val items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("accordion_id")
    override var id: String? = null,
    @Expose
    @SerializedName("should_fetch_additional_info")
    var shouldFetchAdditionalInfo: Boolean? = null,
    @Expose
    @SerializedName("is_additional_info_fetched")
    var isAdditionalInfoFetched: Boolean? = null,
    override var expanded: Boolean = false,
    override var curatedExpandedSnippets: List<UniversalRvData>? = null,
    val isCollapsible: Boolean = true,
    var castImageAsDrawable: Boolean = false,
) : BaseSnippetData(), UniversalRvData, ExpandableSnippet, BgColorProvider, SnippetListHolder
