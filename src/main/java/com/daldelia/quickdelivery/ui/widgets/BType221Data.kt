package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of the tabbed search widget (type 221): [tabCount] tabs, the one at [selectedTab] shown
 * first. Each tab holds a rail of products and/or a rail of search pills.
 */
class BType221Data(
    @SerializedName("tabs") @Expose
    val tabs: List<Tab>? = null,
    @SerializedName("tab_count") @Expose
    val tabCount: Int? = null,
    @SerializedName("selected_tab") @Expose
    val selectedTab: Int? = null
) : BaseWidgetData() {

    /** One tab: its title, its place among the tabs ([order]) and its rails. */
    class Tab(
        @SerializedName("order") @Expose
        val order: Int? = null,
        @SerializedName("title") @Expose
        val title: String? = null,
        @SerializedName("products_data") @Expose
        val productsData: ProductsData? = null,
        @SerializedName("search_pills_data") @Expose
        val searchPillsData: SearchPillsData? = null
    ) : Serializable {

        /** The tab's product rail; [spanCount] columns a card spans. */
        class ProductsData(
            @SerializedName("products") @Expose
            val products: List<Product>? = null,
            @SerializedName("span_count") @Expose
            val spanCount: Int? = null
        ) : Serializable

        /**
         * The tab's search pills: one pill per search term, each with the icon [iconCode], laid
         * out in [columnCount] rows; fewer than [minPillCount] terms show no pills.
         */
        class SearchPillsData(
            @SerializedName("search_type") @Expose
            val searchType: String? = null,
            @SerializedName("search_terms") @Expose
            val searchTerms: List<String>? = null,
            @SerializedName("icon_code") @Expose
            val iconCode: String? = null,
            @SerializedName("min_pill_count") @Expose
            val minPillCount: Int? = null,
            @SerializedName("column_count") @Expose
            val columnCount: Int? = null
        ) : Serializable
    }
}
