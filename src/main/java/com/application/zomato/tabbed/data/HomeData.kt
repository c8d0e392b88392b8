package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.Serializable

/**
 * The home page response: which tab is active, the fonts of the tab titles, the bottom bar extras
 * and flags that tell the app how to treat its image cache and headers.
 */
class HomeData(
    @SerializedName("active_tab")
    @Expose
    val activeTab: String? = null,
    @SerializedName("bottom_bar_data")
    @Expose
    val bottomBarData: BottomBarData? = null,
    @SerializedName("selected_title_font")
    @Expose
    val selectedTitleFont: TextSizeData? = null,
    @SerializedName("unselected_title_font")
    @Expose
    val unselectedTitleFont: TextSizeData? = null,
    @SerializedName("show_lang_options")
    @Expose
    val showLangOptions: Boolean? = null,
    @SerializedName("clear_image_memory_cache")
    @Expose
    val clearImageMemoryCache: Boolean? = null,
    @SerializedName("disable_avif_headers")
    @Expose
    val disableAvifHeaders: Boolean? = null,
    @SerializedName("search_snippet_header")
    @Expose
    val searchSnippetHeaderData: SearchSnippetHeaderData? = null
) : Serializable
