/*
 * Holds the server-supplied settings for searching a restaurant menu on the device. A version
 * string and a nested V2Config are read from JSON through Gson's SerializedName keys. V2Config
 * groups one settings object each for category, menu item, keyword and alias data. Each settings
 * object carries a list of named query matchers. All of these classes implement Serializable so a
 * parsed config can be passed along whole.
 */
package com.library.zomato.ordering.menucart.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherNetworkConfigData
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcherIdentifier
import com.library.zomato.ordering.utils.MenuSearchConfigDefaults
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable
import java.util.Locale

/**
 * Both properties have Kotlin defaults, so code that builds the config itself gets version
 * VERSION_1 and a V2Config made entirely of its own defaults.
 */
class MenuOfflineSearchConfig(
    @Expose
    @SerializedName("version")
    val version: String = VERSION_1,
    @Expose
    @SerializedName("v2_search")
    val v2Config: V2Config = V2Config()
) : Serializable {
    /**
     * These constants are the default values used by the nested config classes below, gathered in
     * one place.
     */
    companion object {
        /**
         * This is the default for version and is what a config built without arguments reports.
         */
        const val VERSION_1 = "v1_search"
        /**
         * This value is the same text as the JSON key of v2Config.
         */
        const val VERSION_2 = "v2_search"
        /**
         * This is the default for MenuItemDataSetConfig.goodMatchMinResultLimit.
         */
        const val FUZZY_MATCH_MENU_ITEM_LIST_MIN_RESULT_LIMIT = 3

        //category/Subcategory search config
        const val CATEGORY_SUBCATEGORY_PARTIAL_QUERY_MATCHER_THRESHOLD = 65.0
        /**
         * This value is passed as the third matcher argument of the fuzzy entry in the default
         * category matcher list. It is stricter than the partial matcher's 65.0 and looser than
         * the prefix matcher's 100.0.
         */
        const val CATEGORY_SUBCATEGORY_FUZZY_MATCHER_THRESHOLD = 70.0

        //menuItem fuzzy boosting fields
        const val MENU_ITEM_NAME_FIELD_WEIGHT = 1f
        /**
         * These are the defaults for the per-field weights in MenuItemDataSetConfig. The name
         * field weighs four times the description field (1 against 0.25), and the ordering from
         * highest to lowest is name, sub-restaurant name, alias, description.
         */
        const val MENU_ITEM_DESC_FIELD_WEIGHT = .25f
        const val SUB_RES_NAME_FIELD_WEIGHT = .5f
        const val MENU_ITEM_ALIAS_FIELD_WEIGHT = 0.4F


    }

    /**
     * Both searchable flags default to true, and each dataset config defaults to its own
     * no-argument instance, so every nested object is non-null unless a caller passes otherwise.
     */
    data class V2Config(
        @Expose
        @SerializedName("is_category_searchable")
        val isCategorySearchable: Boolean = true,
        @Expose
        @SerializedName("is_subcategory_searchable")
        val isSubcategorySearchable: Boolean = true,
        @Expose
        @SerializedName("category_data")
        val categoryDataSetConfig: CategoryDataSetConfig = CategoryDataSetConfig(),
        @Expose
        @SerializedName("menu_item_data")
        val menuItemDataSetConfig: MenuItemDataSetConfig = MenuItemDataSetConfig(),
        @Expose
        @SerializedName("keywords_data")
        val keywordDataSetConfig: KeywordDataSetConfig = KeywordDataSetConfig(),
        @Expose
        @SerializedName("alias_item_data")
        val AliasDataSetConfig: AliasDataSetConfig = AliasDataSetConfig()) : Serializable

    /**
     * The default matchers run in the order prefix, partial, fuzzy. Their float arguments fall
     * from 1 to 0.8 to 0.6, and each matcher name is the enum name lowercased with the default
     * locale.
     */
    data class CategoryDataSetConfig(
        @Expose
        @SerializedName("header_singular")
        val headerSingular: TextData? = null,
        @Expose
        @SerializedName("header_plural")
        val headerPlural: TextData? = null,
        @Expose
        @SerializedName("max_lines_of_result")
        val maxLinesOfResult: Int = 2,
        @Expose
        @SerializedName("matchers")
        val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData?> = listOf(
            QueryMatcherNetworkConfigData(
                QueryMatcherIdentifier.PREFIX_MATCHER.name.lowercase(
                    Locale.getDefault()
                ), 1f, 100.0
            ),
            QueryMatcherNetworkConfigData(
                QueryMatcherIdentifier.PARTIAL_MATCHER.name.lowercase(
                    Locale.getDefault()
                ), .8f, CATEGORY_SUBCATEGORY_PARTIAL_QUERY_MATCHER_THRESHOLD
            ),
            QueryMatcherNetworkConfigData(
                QueryMatcherIdentifier.FUZZY_MATCHER.name.lowercase(
                    Locale.getDefault()
                ), .6f, CATEGORY_SUBCATEGORY_FUZZY_MATCHER_THRESHOLD
            )
        )): Serializable

    /**
     * The default matcher list comes from MenuSearchConfigDefaults rather than being written
     * inline as it is for categories.
     */
    data class KeywordDataSetConfig(
        @Expose
        @SerializedName("matchers")
        val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData?> = MenuSearchConfigDefaults.getDefaultKeywordMatchers()):
        Serializable

    /**
     * The single default matcher is the complete matcher, built with a float of 1 and a double of
     * 0.0.
     */
    data class AliasDataSetConfig(
        @Expose
        @SerializedName("boosting_weight")
        val boostingWeight: Float = 0.2F,
        @Expose
        @SerializedName("matchers")
        val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData?> = listOf(
            QueryMatcherNetworkConfigData(
                QueryMatcherIdentifier.COMPLETE_MATCHER.name.lowercase(
                    Locale.getDefault()
                ), 1f, 0.0
            )
        )) : Serializable

    /**
     * The three header and title texts are nullable and default to null. The weight fields default
     * to the companion constants, and the matcher list defaults to MenuSearchConfigDefaults.
     */
    data class MenuItemDataSetConfig(
        @Expose
        @SerializedName("good_match_header_singular")
        val goodMatchHeaderSingular: TextData? = null,
        @Expose
        @SerializedName("good_match_header_plural")
        val goodMatchHeaderPlural: TextData? = null,
        @Expose
        @SerializedName("recommendation_title")
        val recommendationTitle: TextData? = null,
        @Expose
        @SerializedName("item_name_weight")
        val itemNameWeight: Float = MENU_ITEM_NAME_FIELD_WEIGHT,
        @Expose
        @SerializedName("item_description_weight")
        val itemDescWeight: Float = MENU_ITEM_DESC_FIELD_WEIGHT,
        @Expose
        @SerializedName("sub_res_name_weight")
        val subResNameWeight: Float = SUB_RES_NAME_FIELD_WEIGHT,
        @Expose
        @SerializedName("item_alias_weight")
        val itemAliasWeight: Float = MENU_ITEM_ALIAS_FIELD_WEIGHT,
        @Expose
        @SerializedName("boosting_weight")
        val boostingWeight: Float = 0.2F,
        @Expose
        @SerializedName("good_match_min_result_limit")
        val goodMatchMinResultLimit: Int = FUZZY_MATCH_MENU_ITEM_LIST_MIN_RESULT_LIMIT,
        @Expose
        @SerializedName("matchers")
        val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData?> = MenuSearchConfigDefaults.getDefaultMenuItemMatchers()): Serializable
}
