/*
 * Defines the Gson-mapped data models for search filters, nested under FilterObject.
 * FilterContainer groups a filter_type string with either a flat list of FilterItem objects or a
 * list of FilterSections. FilterItem and FilterButtonState share FilterInterface, so either can be
 * handled as a Serializable value with a string ID. The colour, count and title-append configs are
 * plain nullable holders that hang off those models. Most fields map a JSON key through
 * @SerializedName and @Expose. A few FilterItem fields have no annotation and are only set by
 * code.
 */
package com.library.zomato.ordering.searchv14.filterv14.data

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.ui.android.tour.models.GuidedTourData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.AccessibleData
import com.zomato.ui.lib.data.checkbox.BaseRadioItemData
import java.io.Serializable
import java.util.ArrayList

@Keep
data class FilterObject(val id: String? = null) {

    /**
     * Lets FilterItem and FilterButtonState be stored and compared through one Serializable type
     * keyed by a string ID.
     */
    interface FilterInterface : Serializable {
        /**
         * Returns the empty string unless an implementer overrides it. Callers that rely on IDs to
         * tell items apart get identical keys from any implementer that keeps this default.
         */
        fun getID(): String = ""
    }

    /**
     * The string value is carried beside each constant. FilterItem.type starts as DEFAULT and has
     * no JSON key, so only code switches it to SELECTED.
     */
    enum class FilterDisplayType(val value: String) {
        SELECTED("selected"),
        DEFAULT("default")
    }

    /**
     * Constants on the companion are reachable as FilterObject.NAME without creating an instance,
     * and being const they are inlined at each use.
     */
    companion object {
        const val FILTER_TYPE_SPECIALS = "zomato_red_special_discount_modal"
        const val SHOULD_STICK_ALWAYS = "always"
        const val SHOULD_STICK_ON_SCROLL_UP = "scroll_up"
    }

    /**
     * One selectable filter option as sent in JSON, plus view state such as type, thumbDrawable
     * and isTemporalHidden that code assigns later. Several properties are var, including
     * isApplied, and all are in the primary constructor. Changing one therefore changes equals and
     * hashCode, so an item mutated while it sits in a HashSet or as a HashMap key can no longer be
     * found there. For the ID, a modal key of "" with post key "veg" yields "veg", and both null
     * yields "".
     */
    @Keep
    data class FilterItem(
        @SerializedName("title")
        @Expose
        var textData: TextData? = null,

        @Expose
        @SerializedName("selected_title")
        val selectedtextData: TextData? = null,

        @SerializedName("subtitle")
        @Expose
        val subtitleData: TextData? = null,

        @SerializedName("prefix_image")
        @Expose
        var prefixImage: ImageData? = null,

        @Expose
        @SerializedName("post_key")
        val key: String? = null,

        @SerializedName("menu_header")
        @Expose
        val menuHeader: ZMenu? = null,

        @SerializedName("alignment")
        @Expose
        val alignment: String? = null,

        @SerializedName("is_applied")
        @Expose
        var isApplied: Boolean = false,

        @SerializedName("is_hidden")
        @Expose
        val isHidden: Boolean = false,

        @SerializedName("accessibility_info")
        @Expose
        val contentDescription: AccessibilityVoiceOverData? = null,

        @SerializedName("is_default")
        @Expose
        val isDefaultApplied: Boolean = false,

        @SerializedName("modal_key")
        @Expose
        val parentModelID: String? = null,

        @SerializedName("modal_header")
        @Expose
        var modalHeader: ModalHeader? = null,

        @SerializedName("should_hide_left_pane")
        @Expose
        val shouldHideLeftPane: Boolean? = null,

        var parentModalMapKey: String? = null,

        @SerializedName("active_color")
        @Expose
        val activeColorData: ColorData? = null,

        @SerializedName("bottom_sheet")
        @Expose
        val bottomSheet: SearchData.FilterDialogObject? = null,


        @SerializedName("color")
        @Expose
        val colorData: ColorData? = null,

        @SerializedName("recommend_filters")
        @Expose
        val recommendedFilters: ArrayList<String>? = null,

        @SerializedName("color_config")
        @Expose
        var colorConfig: RailFilterColorConfig? = null,

        @SerializedName("_originalSuggestedPosition")
        @Expose
        var originalSuggestedPosition: Int? = null,

        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null,

        @SerializedName("tour_object")
        @Expose
        val guidedTourData: GuidedTourData? = null,

        @SerializedName("_info_texts")
        @Expose
        val infoTexts: ArrayList<TextData>? = null,

        @SerializedName("tracking_data")
        @Expose
        override val trackingDataList: List<TrackingData>? = null,
        @SerializedName("filter_title_append_config")
        @Expose val filterTitleAppendConfig: FilterTitleAppendConfig? = null,

        @SerializedName("is_sub_tab_filter")
        @Expose
        val isFilterForSubTab: Boolean? = false,

        override val cleverTapTrackingDataList: List<TrackingData>? = null,
        override val appsFlyerTrackingDataList: List<TrackingData>? = null,
        override val appsEventMetaDataList: List<TrackingData>? = null,
        override var isTracked: Boolean = false,

        var type: FilterDisplayType = FilterDisplayType.DEFAULT,
        var thumbDrawable: Drawable? = null,

        var isTemporalHidden: Boolean? = false,

        var shouldHideCross: Boolean? = null,

        @SerializedName("menu_item_filters")
        @Expose
        val menuItemFilters: ArrayList<String>? = null,

        @SerializedName("customisation_filters")
        @Expose
        val menuCustomisationFilters: ArrayList<String>? = null,

        @SerializedName("offer_item_filters")
        @Expose
        val offerItemFilters: ArrayList<String>? = null,

        @SerializedName("priority")
        @Expose
        val priority: Int? = null,

        @SerializedName("should_animate")
        @Expose
        override var shouldAnimate: Boolean? = null,

        @SerializedName("id")
        @Expose
        override var id: String? = null,

        override val firestoreTrackingList: List<TrackingData>? = null

    ) : BaseRadioItemData(), FilterInterface, TrackingDataProvider, IdentifiableData
    {

        // Prefers a non-empty modal key, falling back to the post key.
        override fun getID(): String = (parentModelID.takeIf { !it.isNullOrEmpty() } ?: key).orEmpty()

        // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
        // toString and copy. A copy() of an item therefore starts with this flag back at false.
        var hasModalContent: Boolean? = false

        // Both tracking switches return the constant false, whatever the item's tracking lists
        // hold.
        override fun disableImpressionTracking(): Boolean = false

        override fun disableClickTracking(): Boolean = false
    }

    /**
     * Pairs each alignment constant with its lowercase string form in value.
     */
    @Keep
    enum class FilterActionAlignment(val value: String) {
        RIGHT("right"),
        LEFT("left")
    }

    /**
     * The state of a filter button, taken from JSON. count is a non-null Int that defaults to 0,
     * and countTag optionally styles that count. Both count and countTag are var, so they can be
     * updated in place after parsing.
     */
    @Keep
    data class FilterButtonState(
        @SerializedName("title")
        @Expose
        var textData: TextData? = null,

        @SerializedName("modal_header")
        @Expose
        var modalHeader: ModalHeader? = null,

        @SerializedName("accessibility_info")
        @Expose
        val contentDescription: AccessibilityVoiceOverData? = null,

        @Expose
        @SerializedName("selected_title")
        val selectedtextData: TextData? = null,

        @SerializedName("count")
        @Expose
        var count: Int = 0,

        @SerializedName("count_tag")
        @Expose
        var countTag: CountTag? = null,

        @SerializedName("color")
        @Expose
        val bgColor: ColorData? = null,

        @SerializedName("border_color")
        @Expose
        val borderColor: ColorData? = null,

        @SerializedName("modal_key")
        @Expose
        val modalKey: String? = null,

        @SerializedName("should_hide_left_pane")
        @Expose
        val shouldHideLeftPane: Boolean? = null
    ) : Serializable, FilterInterface {
        /**
         * The ID comes from the visible title text, with null textData or null text giving "". Two
         * buttons with the same title therefore share an ID, and a button with no title matches
         * every other implementer that returns "".
         */
        override fun getID(): String = (textData?.text).orEmpty()
    }

    /**
     * Title text and background colour for the count badge. Both are nullable, so either can be
     * missing from the payload.
     */
    @Keep
    data class CountTag(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("bg_color")
        @Expose
        val bgColorData: ColorData? = null
    ) : Serializable

    /**
     * One filter group. filterType holds one of the FilterContainerType strings, and the options
     * arrive either as filterItemList or as sectionalFilterList; both are nullable. Keys starting
     * with an underscore are mapped like every other key. contentDescription is the override that
     * satisfies AccessibleData.
     */
    @Keep
    data class FilterContainer(
        @Expose
        @SerializedName("title")
        val textData: TextData? = null,

        @Expose
        @SerializedName("filter_type")
        val filterType: String? = null,

        @Expose
        @SerializedName("modal_key")
        val modelID: String? = null,

        @Expose
        @SerializedName("search")
        val searchData: SearchData.SearchItem? = null,

        @Expose
        @SerializedName("filters")
        val filterItemList: List<FilterItem>? = null,

        @Expose
        @SerializedName("filter_sections")
        val sectionalFilterList: List<FilterSections>? = null,

        @Expose
        @SerializedName("top_label")
        val topLabel: String? = null,

        @Expose
        @SerializedName("bottom_label")
        val bottomLabel: String? = null,

        @Expose
        @SerializedName("action_button")
        var actionButton: ButtonData? = null,

        @Expose
        @SerializedName("accessibility_info")
        override val contentDescription: AccessibilityVoiceOverData? = null,

        @Expose
        @SerializedName("_is_selected_by_user")
        var isSelectedByUser: Boolean? = null,

        @Expose
        @SerializedName("_subtitle")
        var subTitle: String? = null,

        @Expose
        @SerializedName("_apply_automatically")
        var shouldApplyAuto: Boolean? = false,

        @Expose
        @SerializedName("modals_title_append_config")
        val modelTitleAppendConfig: ModalTitleAppendConfig? = null,

        @Expose
        @SerializedName("selected_filter_section_config")
        val selectedFilterSectionConfig: SelectedFilterSectionConfigData? = null

    ) : Serializable, AccessibleData {
        // These strings are meant to be compared with FilterContainer.filterType, which stays a
        // raw String. An unknown type from the server therefore parses without error and simply
        // matches none of these.
        object FilterContainerType {
            const val RADIO = "radio"
            const val SLIDER = "slider"
            const val CHECKBOX = "checkbox"
            const val DISCOUNT_SLIDER = "discount_slider"
            const val RATING_SLIDER = "rating_slider"

            /**
             * True only when the list holds exactly one container, whose type is "radio" and whose
             * shouldApplyAuto is exactly true. A null or empty list gives false, and so does a
             * list of two auto-applying radio containers. A shouldApplyAuto of null or false also
             * gives false.
             */
            fun isAutoApplyRadioFilter(filterList: List<FilterContainer>?): Boolean {
                return  filterList != null &&
                        filterList.size == 1 &&
                        filterList[0].filterType == RADIO &&
                        filterList[0].shouldApplyAuto == true
            }
        }
    }

    /**
     * Default and selected variants of background, border and text colour for a rail filter chip,
     * plus optional gradient, Border and behaviour flags. Every field is nullable, so consumers
     * must supply their own fallback when a key is absent.
     */
    @Keep
    data class RailFilterColorConfig(

        @SerializedName("default_bg_color")
        @Expose
        val defaultBgColor: ColorData? = null,

        @SerializedName("selected_bg_color")
        @Expose
        val selectedBgColor: ColorData? = null,

        @SerializedName("default_border_color")
        @Expose
        val defaultBorderColor: ColorData? = null,

        @SerializedName("selected_border_color")
        @Expose
        val selectedBorderColor: ColorData? = null,

        @SerializedName("default_text_color")
        @Expose
        val defaultTextColor: ColorData? = null,

        @SerializedName("selected_text_color")
        @Expose
        val selectedTextColor: ColorData? = null,

        @SerializedName("should_hide_cross")
        @Expose
        val shouldHideCross: Boolean? = null,

        @SerializedName("should_disable_caching")
        @Expose
        val shouldDisableCaching: Boolean? = null,

        @SerializedName("selection_type")
        @Expose
        val selectionType: SelectionType? = null,

        @SerializedName("should_hide_shadow")
        @Expose
        val shouldHideShadow: Boolean? = null,

        @SerializedName("selected_bg_gradient")
        @Expose
        val selectedBgGradient: GradientColorData? = null,

        @SerializedName("selected_border")
        @Expose
        val selectedBorder: Border? = null,

        @SerializedName("default_border")
        @Expose
        val defaultBorder: Border? = null

    ) : Serializable

    enum class SelectionType {
        /**
         * Only "single_select" maps to a constant. With Gson's standard enum adapter, any other
         * string leaves selectionType as null.
         */
        @SerializedName("single_select")
        SINGLE_SELECT
    }

    /**
     * Text to add to a modal's title, with a nullable flag that says whether to show the number of
     * selected options. Both fields may be absent.
     */
    @Keep
    data class ModalTitleAppendConfig(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("should_show_selection_count")
        @Expose
        val shouldShowSelectionCount: Boolean? = null,
    ) : Serializable
    /**
     * Unlike the sibling configs, title has no default value, so Kotlin code must pass it
     * explicitly when building this class.
     */
    @Keep
    data class FilterTitleAppendConfig(
        @SerializedName("title")
        @Expose
        val title: TextData?,
        @SerializedName("should_append_count_in_title")
        @Expose
        val shouldAppendCountInTitle: Boolean? = null
    ) : Serializable

    /**
     * Title and a nullable visibility flag for a section that lists the filters already selected.
     * Both default to null when their keys are missing.
     */
    @Keep
    data class SelectedFilterSectionConfigData(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("should_show_selected_section")
        @Expose
        val shouldShowSelectedSection: Boolean? = null
    ) : Serializable
}
