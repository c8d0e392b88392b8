/*
 * Turns deserialized edition form snippets into a flat, ordered list of recycler-view item models,
 * and also submits profile analytics events. buildFormItems walks the snippets in order and picks
 * a model per snippet type. Radio groups are handed to addRadioButtonItems, which emits the
 * group's title and a grid of options built by toRadioButtonItem. It then adds the children of the
 * default-selected option, looked up by ID in typeDataMap. Each radio-related item is tagged with
 * groupID, parentGroupID and child so nested items can be tied back to their group. The companion
 * also holds shared instances, zero-length arrays and two binary-search helpers for sorted
 * primitive arrays.
 */
package com.library.zomato.ordering.utils

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.application.zomato.R
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable.AnalyticsEventBuilder
import com.library.zomato.jumbo2.tables.ProfileEventTable
import com.zomato.commons.events.EventKeyProvider
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.CellSnippetType1Data
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.CheckBoxSnippetType1Data
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.EditionBannerSnippetData
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.EditionCreditLimitSnippetData
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.EditionTextSnippetType1Data
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.InputTextType1Data
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.RadioButtonType1Data
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.SelectorSnippetData
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.TypeData
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.helpers.EditionSpacingConfiguration
import com.zomato.library.editiontsp.misc.models.EditionRadioButtonData
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.library.editiontsp.misc.models.EditionSpaceData
import com.zomato.library.editiontsp.misc.models.EditionZInputTypeData
import com.zomato.library.editiontsp.misc.models.EditionZRadioButtonData
import com.zomato.library.editiontsp.misc.models.EditionZTextViewData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox2Data
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import payments.zomato.upibind.utils.ZUpiCommunicator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class EditionFormMapper : EventKeyProvider, o0 {

    /**
     * Fills in a fixed event source, "photo" as the item type and "passive" as the mode, and
     * passes photoId as the item ID.
     */
    fun trackCoverPhotoChanged(entityId: String?, photoId: String) {
        trackEvent("profile_changed_cover_photo", "prev_edit_profile_trigger", entityId, photoId, "photo", "passive")
    }

    /**
     * Copies every argument into a fresh ProfileEventTable.Builder and submits it, so each call
     * produces one event. The item, type, mode and extra fields default to empty strings, not
     * null, when the caller leaves them out.
     */
    fun trackEvent(eventName: String?,
                   eventSource: String?,
                   entityId: String?,
                   itemId: String? = "",
                   itemType: String? = "",
                   mode: String? = "",
                   extra: String? = "") {
        val builder = ProfileEventTable.Builder()
        builder.eventName = eventName
        builder.eventSource = eventSource
        builder.entityId = entityId
        builder.itemId = itemId
        builder.itemType = itemType
        builder.mode = mode
        builder.extra = extra
        builder.submit()
    }

    /** Tracks [eventName] on page [pageName] with the label [eventLabel]. */
    fun sendTrackingEvent(eventName: String, pageName: String, eventLabel: String) =
        trackEvent(eventName, pageName, null, extra = eventLabel)

    /**
     * Built from the class itself rather than from any instance state, so every EditionFormMapper
     * returns the same key.
     */
    override fun getKey(): String {
        return EditionFormMapper::class.java.canonicalName
    }

    override fun zza(): Any? {
        q0.a_5
        return r9.b.zza().z()
    }

    companion object {
        /** The card the add-card form described: the values it posted, by field name; null when it posted none. */
        @JvmStatic
        fun toCardObject(data: com.zomato.library.editiontsp.misc.models.FormValidationData): Any? =
            data.postData?.let { HashMap(it) }

        /**
         * Companion fields like this one are shared across the whole process, and any caller can
         * overwrite them; it starts at 0.
         */
        @JvmField
        var intValue: Int = 0

        /**
         * Starts false and can be reassigned by any caller.
         */
        @JvmField
        var flag: Boolean = false

        /**
         * Null until some caller assigns a communicator.
         */
        @JvmField
        var upiCommunicator: ZUpiCommunicator? = null

        /**
         * Null until some caller assigns a value.
         */
        @JvmField
        var stringValue: String? = null

        /**
         * One of three separate EditionFormMapper objects created by the companion;
         * EVENTS_INSTANCE and MEASUREMENT_INSTANCE are different objects from this one.
         */
        @JvmField
        val INSTANCE = EditionFormMapper()

        /** The same object as [INSTANCE]. */
        @JvmStatic
        val instance: EditionFormMapper
            get() = INSTANCE

        /**
         * A single shared zero-length array; having no elements, it has nothing a caller could
         * overwrite.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * A separate instance, not the same object as INSTANCE.
         */
        @JvmField
        val EVENTS_INSTANCE = EditionFormMapper()

        /**
         * A third instance, distinct from both INSTANCE and EVENTS_INSTANCE.
         */
        @JvmField
        val MEASUREMENT_INSTANCE = EditionFormMapper()

        /**
         * Builds the header row for a group, using the primary text colour and fixed spacing
         * dimensions. isChild and the two group IDs are copied onto the result so it is grouped
         * with the snippets it titles.
         */
        @JvmStatic
        fun toTitleTextItem(titleData: TextData, parentGroupID: String?, groupID: String?, isChild: Boolean): EditionZTextViewData {
            val textVieItemData = ZTextViewItemData(
                    ZTextData.create(
                            25,
                            titleData,
                    ),
                    textColor = android.R.attr.textColorPrimary,
                    layoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_loose,
                            0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                    )
            )
            val data = EditionZTextViewData(textVieItemData)
            data.child = isChild
            data.parentGroupID = parentGroupID
            data.groupID = groupID
            return data
        }

        /**
         * Wraps one radio option. When layoutData is given, its layout type and section count
         * become the option's span layout; when it is null, the span layout is not set here.
         * Options always get macro and extra spacing.
         */
        @JvmStatic
        fun toRadioButtonItem(item: EditionRadioButtonData, parentGroupID: String?, groupID: String?, layoutData: LayoutData?, isChild: Boolean): EditionZRadioButtonData {
            val data = EditionZRadioButtonData(item, groupID)
            layoutData?.let {
                val spanConfigData = SpanLayoutConfigData(it.layoutType, it.sectionCount)
                data.spanLayoutConfig = SpanLayoutConfig.fromConfigData(spanConfigData)
            }
            data.layoutConfigData =
                    LayoutConfigData(
                            R.dimen.sushi_spacing_macro,
                            0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                    )
            data.child = isChild
            data.parentGroupID = parentGroupID
            data.groupID = groupID
            return data
        }

        // Adds the radio group, followed by the child snippets of its default-selected option.
        @JvmStatic
        fun addRadioButtonItems(items: MutableList<in UniversalRvData>,
                                data: RadioButtonType1Data,
                                typeDataMap: HashMap<String, TypeData>?,
                                isChild: Boolean,
                                parentGroupID: String?) {
            // Collects every option first, so they can all be added together as one grid item
            // after the title.
            val recyclerViewData = ArrayList<UniversalRvData>()
            data.radioButtonDataList?.let { radioButtonDataList ->
                radioButtonDataList.titleData?.let {
                    items.add(toTitleTextItem(it, parentGroupID, radioButtonDataList.id, isChild))
                }
                // If several options are default-selected with children, each later one overwrites
                // this, so only the last such option's children are expanded.
                var childIds: List<String>? = null
                radioButtonDataList.itemList?.let { itemList ->
                    itemList.forEach { item ->
                        val rv = toRadioButtonItem(item, parentGroupID, radioButtonDataList.id, data.layoutConfigData, isChild)
                        recyclerViewData.add(rv)
                        if (rv.radioButtonData?.isDefaultSelected == true &&
                                !rv.radioButtonData?.snippetChildrenIDs.isNullOrEmpty()) {
                            childIds = rv.radioButtonData?.snippetChildrenIDs
                        }
                    }
                }
                val dataGroup = EditionRvGridData(recyclerViewData)
                dataGroup.parentGroupID = parentGroupID
                dataGroup.groupID = radioButtonDataList.id
                dataGroup.child = isChild
                items.add(dataGroup)
                // Children are emitted after the grid, in the order of snippetChildrenIDs. An ID
                // missing from typeDataMap, or one with no formApiData, is skipped, and so is the
                // whole step when typeDataMap is null.
                childIds?.let { childSnippetsIds ->
                    childSnippetsIds.forEach { childId ->
                        val typeData = typeDataMap?.get(childId) ?: return@forEach
                        val snippet = typeData.formApiData ?: return@forEach
                        when (snippet) {
                            is RadioButtonType1Data -> {
                                // The nested group is marked as a child of this group. It gets a
                                // null typeDataMap, so the nested group's own default option adds
                                // no further children.
                                addRadioButtonItems(items, snippet, null, true, radioButtonDataList.id)
                            }
                            is InputTextType1Data -> {
                                // Input children always have child set to true and this group's ID
                                // as their parent, whatever isChild was for the group itself.
                                snippet.inputTextData?.let { inputTextData ->
                                    inputTextData.titleData?.let { titleData ->
                                        items.add(toTitleTextItem(titleData, radioButtonDataList.id, inputTextData.id, isChild = true))
                                    }
                                    val inputData = EditionZInputTypeData(inputTextData, radioButtonDataList.id)
                                    inputData.layoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_macro, 0, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra)
                                    inputData.parentGroupID = radioButtonDataList.id
                                    inputData.groupID = inputTextData.id
                                    inputData.child = true
                                    items.add(inputData)
                                }
                            }
                            else -> { }
                        }
                    }
                }
            }
        }

        /**
         * Builds items in the same order as the input list. A null or empty list still returns one
         * item, the trailing spacer. typeDataMap is only used to expand radio-group children.
         */
        @JvmStatic
        fun buildFormItems(items: List<TypeData?>?, typeDataMap: HashMap<String, TypeData>?, userTypedData: Bundle?): ArrayList<Any> {
            val formItems = ArrayList<Any>()
            items?.forEach { item ->
                when (val snippet = item?.formApiData) {
                    is InputTextType1Data -> {
                        val data = ZInputTypeData(snippet.inputTextData)
                        data.layoutConfigData = LayoutConfigData(0, 0, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
                        data.imeOptions = EditorInfo.IME_ACTION_DONE
                        // A non-blank value the user already typed, stored in the bundle under the
                        // input's ID, replaces the text. A missing or blank value leaves the text
                        // from the snippet data in place.
                        if (userTypedData != null) {
                            val inputValue: String? = userTypedData.getString(snippet.inputTextData?.id)
                            if (inputValue != null && !inputValue.isBlank()) {
                                data.text = inputValue
                            }
                        }
                        formItems.add(data)
                    }
                    is RadioButtonType1Data -> {
                        // Because formItems is an ArrayList<Any>, it fits the MutableList<in
                        // UniversalRvData> parameter, so radio items are added straight into this
                        // list.
                        addRadioButtonItems(formItems, snippet, typeDataMap, false, null)
                    }
                    is EditionTextSnippetType1Data -> {
                        val listItem = ZTextData.create(25, snippet.textSnippetData?.titleData)
                        val config = LayoutConfigData(R.dimen.sushi_spacing_loose,
                                0,
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_extra)
                        val data = ZTextViewItemData(listItem, textColor = android.R.attr.textColorPrimary, layoutConfigData = config)
                        formItems.add(ZTextViewItemRendererData(data))
                    }
                    is EditionBannerSnippetData -> {
                        // The banner model itself is added, after its spacing configuration is
                        // replaced in place with a new default one. A null model adds nothing.
                        snippet.editionBannerModel?.let {
                            it.spacingConfiguration = EditionSpacingConfiguration()
                            formItems.add(it)
                        }
                    }
                    is EditionCreditLimitSnippetData -> {
                        // Like the banner, the credit-limit model's layout config is changed in
                        // place and the same object is added.
                        snippet.creditLimitData?.let {
                            it.layoutConfigData = LayoutConfigData(0,
                                    0,
                                    R.dimen.sushi_spacing_extra,
                                    R.dimen.sushi_spacing_extra
                            )
                            formItems.add(it)
                        }
                    }
                    is CheckBoxSnippetType1Data -> {
                        val checkBoxType1Data = ZCheckBox2Data(snippet.checkBoxData, null, null)
                        checkBoxType1Data.layoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_macro,
                                0,
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_extra)
                        formItems.add(checkBoxType1Data)
                    }

                    is SelectorSnippetData -> {
                        snippet.selectorData?.let {
                            formItems.add(it)
                        }
                    }

                    is CellSnippetType1Data -> {
                        // The cell list's ID is passed to the title and to the cell items, so they
                        // share one group ID.
                        val snippetId = snippet.cellList?.id
                        val layoutData = snippet.layoutData
                        snippet.cellList?.titleData?.let { titleData ->
                            EditionListHelper().addTitle(formItems, titleData, snippetId, snippet.cellList?.id)
                        }
                        // Only "grid" builds individual cell items from layoutData. "carousel",
                        // any other layout type, and a null layoutData each produce one horizontal
                        // list item.
                        when(layoutData?.layoutType) {
                            "grid" -> {
                                formItems.addAll(CellItemBuilder.buildCellDataList(snippet.cellList?.itemList, snippetId, layoutData))
                            }
                            "carousel" -> {
                                formItems.add(CellItemBuilder.toHorizontalRvData(snippetId, snippet.cellList?.itemList))
                            }
                            else -> formItems.add(CellItemBuilder.toHorizontalRvData(snippetId, snippet.cellList?.itemList))
                        }
                    }

                    else -> {
                        // This branch handles null items, null formApiData and snippet types not
                        // listed above; none of them adds an item, and each sends one
                        // "edition_null_snippet" event. With an empty extraValues, getOrNull
                        // returns null for each of the four value slots.
                        val extraValues = arrayOf<String>()
                        JumboTracker.track(
                                AnalyticsEventBuilder().apply {
                                    eventName = "edition_null_snippet"
                                    firstValue = extraValues.getOrNull(0)
                                    secondValue = extraValues.getOrNull(1)
                                    thirdValue = extraValues.getOrNull(2)
                                    fourthValue = extraValues.getOrNull(3)
                                }.build())
                    }
                }
            }
            // Always appended last, so the form ends with this spacer whatever the snippets were.
            formItems.add(EditionSpaceData(R.dimen.sushi_spacing_alone))
            return formItems
        }

        // Returns the index of value, or the bitwise complement of its insertion point.
        @JvmStatic
        fun binarySearch(size: Int, array: IntArray, value: Int): Int {
            // Searches only the first size elements, which must be sorted in ascending order. For
            // example, with [2, 5, 9], size 3 and value 6: mid 1 (5 < 6) moves low to 2, then mid
            // 2 (9 > 6) moves high to 1. The loop ends with low 2, so the result is 2.inv() = -3.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // Unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    // When the value appears more than once, the index returned is whichever match
                    // the halving reaches first, not necessarily the first occurrence.
                    return mid
                }
            }
            // low is never negative, so a missing value always gives a result of -1 or less.
            // Applying inv to the result recovers the insertion point, and size 0 gives -1, which
            // means insert at 0.
            return low.inv()
        }

        // Returns the index of value, or the bitwise complement of its insertion point.
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            // Same search as the IntArray overload, but the array comes before size here. For
            // example, with [10L, 20L], size 2 and value 20L: mid 0 (10 < 20) moves low to 1, then
            // mid 1 matches and 1 is returned.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // A missing value gives the complement of its insertion point. For example, 5L
            // searched in [10L, 20L] ends with low 0 and returns -1.
            return low.inv()
        }
    }
}
