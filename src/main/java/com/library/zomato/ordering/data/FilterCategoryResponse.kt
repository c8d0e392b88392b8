package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The search filters of the membership screens as the server sends them: categories, each with
 * its filters. The cache keeps them as a map from category key to that category's filters.
 */
data class FilterCategoryResponse(
    @SerializedName("filter_categories")
    @Expose
    val filterCategories: ArrayList<FilterCategory>? = null
) : Serializable {

    data class FilterCategory(
        @SerializedName("key")
        @Expose
        val key: String? = null,
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("filters")
        @Expose
        val filters: ArrayList<Filter>? = null
    ) : Serializable

    data class Filter(
        @SerializedName("key")
        @Expose
        val key: String? = null,
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("is_selected")
        @Expose
        val isSelected: Boolean? = null
    ) : Serializable

    companion object {
        /**
         * Category key to its filters, in the server's order. Categories without a key are
         * dropped; a null response gives an empty map.
         */
        @JvmStatic
        fun getFiltersData(response: FilterCategoryResponse?): HashMap<String, ArrayList<Filter>> {
            val filters = LinkedHashMap<String, ArrayList<Filter>>()
            response?.filterCategories?.forEach { category ->
                val key = category.key ?: return@forEach
                filters[key] = category.filters ?: ArrayList()
            }
            return filters
        }
    }
}
