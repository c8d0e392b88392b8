/*
 * Collects the column values for one tracking row in an insertion-ordered map, then copies them
 * into an AnalyticsEvent. Most columns are delegated properties that read and write that map under
 * their own name. eventName and value1 to value6 are plain fields instead, and they reach the map
 * only when fields is read or set is used. send, track and submit all build the row and pass it to
 * the tracker. Subclasses choose the table through the constructor and may override build to
 * return their own row type.
 */
package com.library.zomato.jumbo2.tables

/**
 * Collects the columns of one tracking-table row; [build] makes the [AnalyticsEvent] that
 * [com.library.zomato.jumbo2.JumboTracker] records. Unset columns read as null.
 */
open class AnalyticsEventBuilder @JvmOverloads constructor(@JvmField var tableName: String = "jevents") {

    /**
     * Every column is stored here. The withDefault wrapper lets an unset delegated property read
     * as null instead of throwing on a missing key.
     */
    private val columns: MutableMap<String, Any?> = LinkedHashMap<String, Any?>().withDefault { null }

    /**
     * The columns set so far, by name. The plain fields below (which Java callers assign directly)
     * are copied in whenever this is read.
     */
    val fields: MutableMap<String, Any?>
        get() {
            // The sync runs on every read, so the returned map holds the latest non-null values of
            // the plain fields.
            copyPlainFields()
            return columns
        }

    /**
     * Each delegate is bound to the map that fields returned at construction, which is the column
     * map itself, so later reads and writes skip the sync. The key is the property name exactly as
     * spelled: for example, order_id is stored under "order_id".
     */
    var action: Any? by fields
    var address: Any? by fields
    var actionId: Any? by fields
    var actionName: Any? by fields
    var appType: Any? by fields
    var campaign: Any? by fields
    var cancelable: Any? by fields
    var catalogueSize: Any? by fields
    var category: Any? by fields
    var channelSource: Any? by fields
    var config: Any? by fields
    var contentType: Any? by fields
    /** The experiment control group the event belongs to, and the event name within it. */
    var controlGroup: Any? by fields
    var controlGroupEvent: Any? by fields
    var count: Any? by fields
    var curl: Any? by fields
    var deliveryState: Any? by fields
    var deviceModel: Any? by fields
    var discountedSubtotal: Any? by fields
    var displayCost: Any? by fields
    var duration: Any? by fields
    var eName: String? by fields
    var elementId: Any? by fields
    var elementType: Any? by fields
    var entityId: Any? by fields
    var entityType: Any? by fields
    var eventAction: Any? by fields
    var eventActionDetail: Any? by fields
    var eventCategory: Any? by fields
    var eventId: Any? by fields
    var eventLabel: Any? by fields
    /**
     * This is a plain field, not a column. Assigning it writes nothing to the map until fields is
     * next read, and validateAndTrack checks this field.
     */
    @JvmField
    var eventName: String? = null
    var eventNameSuffix: Any? by fields
    var eventSegment: Any? by fields
    var eventSource: Any? by fields
    var eventSubSegmentL2: Any? by fields
    var eventType: Any? by fields
    var eventUserGold: Any? by fields
    var eventValue: Any? by fields
    var exceptionName: Any? by fields
    var extra: Any? by fields
    var extraInfo: Any? by fields
    var facebookEventName: Any? by fields
    var failureType: Any? by fields
    var fieldName: Any? by fields
    var fifthValue: Any? by fields
    var firstAttribute: Any? by fields
    var firstValue: Any? by fields
    var foodItem: Any? by fields
    var fourthAttribute: Any? by fields
    var fourthValue: Any? by fields
    var errorType: Any? by fields
    var httpCode: Any? by fields
    var fromItemId: Any? by fields
    var fromMenuId: Any? by fields
    var itemCount: Any? by fields
    var itemId: Any? by fields
    var itemInfo: Any? by fields
    var itemName: Any? by fields
    var itemNames: Any? by fields
    var itemType: Any? by fields
    var key: Any? by fields
    var label: Any? by fields
    var latitude: Any? by fields
    var locationTrackingData: Any? by fields
    var longitude: Any? by fields
    var menuLoadingTime: Any? by fields
    var message: Any? by fields
    var mode: Any? by fields
    var networkOperator: Any? by fields
    var networkType: Any? by fields
    var objectId: Any? by fields
    var orderType: Any? by fields
    var order_id: Any? by fields
    var osVersion: Any? by fields
    var page: Any? by fields
    var pageName: Any? by fields
    var pageNumber: Any? by fields
    var pageType: Any? by fields
    var pagesNumber: Any? by fields
    var parentEntityId: Any? by fields
    var parentItemId: Any? by fields
    var payload: Any? by fields
    var pingId: Any? by fields
    var placeId: Any? by fields
    var placeType: Any? by fields
    var position: Any? by fields
    var priceInfo: Any? by fields
    var primaryValue: Any? by fields
    var ratingInfo: Any? by fields
    var redStatus: Any? by fields
    var resId: Any? by fields
    var responseBody: Any? by fields
    var restaurantId: Any? by fields
    var screenName: Any? by fields
    var secondAttribute: Any? by fields
    var secondValue: Any? by fields
    var secondaryValue: Any? by fields
    var sectionType: Any? by fields
    var sessionId: Any? by fields
    var sixthValue: Any? by fields
    var source: Any? by fields
    var sourceName: Any? by fields
    var sourceTag: Any? by fields
    var sourceValue: Any? by fields
    var specialLabel1: Any? by fields
    var specialLabel2: Any? by fields
    var subtotal: Any? by fields
    var surveyId: Any? by fields
    var tabSubTabId: Any? by fields
    var tabId: Any? by fields
    var tag: Any? by fields
    var tagId: Any? by fields
    var tagType: Any? by fields
    var thirdAttribute: Any? by fields
    var thirdValue: Any? by fields
    var title: Any? by fields
    var toItemId: Any? by fields
    var type: Any? by fields
    var uniqueId: Any? by fields
    var uri: Any? by fields
    var url: Any? by fields
    var userActionTaken: Any? by fields
    var userSegment: Any? by fields
    var value: Any? by fields
    @JvmField
    var value1: Any? = null
    @JvmField
    var value2: Any? = null
    @JvmField
    var value3: Any? = null
    @JvmField
    var value4: Any? = null
    @JvmField
    var value5: Any? = null
    @JvmField
    var value6: Any? = null
    var var1: Any? by fields
    var var2: Any? by fields
    var var3: Any? by fields
    var var4: Any? by fields
    var var5: Any? by fields
    var var6: Any? by fields

    /** Sets the column [name] (for columns without a property here). */
    fun set(name: String, value: Any?): AnalyticsEventBuilder {
        // Keeps the plain fields in step with the map. For example, set("eventName", 5) sets
        // eventName to "5" but puts the raw 5 in the map, and the next read of fields replaces it
        // with "5". Names without a plain field, such as "value7" or "timestamp", go only into the
        // map.
        when (name) {
            "eventName" -> eventName = value?.toString()
            "value1" -> value1 = value
            "value2" -> value2 = value
            "value3" -> value3 = value
            "value4" -> value4 = value
            "value5" -> value5 = value
            "value6" -> value6 = value
        }
        columns[name] = value
        return this
    }

    // eventName and value1..value6 are plain fields; the set ones go into the column map.
    private fun copyPlainFields() {
        // Null plain fields are skipped, so an unset field adds no entry and does not overwrite
        // what the map already holds.
        eventName?.let { columns["eventName"] = it }
        value1?.let { columns["value1"] = it }
        value2?.let { columns["value2"] = it }
        value3?.let { columns["value3"] = it }
        value4?.let { columns["value4"] = it }
        value5?.let { columns["value5"] = it }
        value6?.let { columns["value6"] = it }
    }

    /**
     * Writes the column "var<index>". For example, setVar(3, x) stores x under "var3", which the
     * var3 property then reads.
     */
    fun setVar(index: Int, value: Any?): AnalyticsEventBuilder = set("var$index", value)

    /** Sets the numbered value column "value<index>". */
    fun setValue(index: Int, value: Any?): AnalyticsEventBuilder = set("value$index", value)

    /** Sets the numbered value column [index] (value7, value8, ... after the named first six). */
    fun tableData(index: Int, value: String?): AnalyticsEventBuilder = setValue(index, value)

    /** Builds the row and records it with [com.library.zomato.jumbo2.JumboTracker]. */
    fun send() = com.library.zomato.jumbo2.JumboTracker.track(build())

    /**
     * track and submit are aliases for send; all three build the row through the overridable build
     * before handing it on.
     */
    fun track() = send()

    /** Same as [send]: builds the row and records it. */
    fun submit() = send()

    /** Records the row only when it names its event ([eventName] set and not blank). */
    fun validateAndTrack() {
        // Blank means null, empty or whitespace only, so an eventName of " " records nothing. The
        // check reads the plain field, so a name stored only under eName does not count.
        if (!eventName.isNullOrBlank()) send()
    }

    /**
     * Copies the map after the plain-field sync that fields performs, so setters called after
     * build do not change the returned event.
     */
    open fun build(): AnalyticsEvent = AnalyticsEvent(tableName, LinkedHashMap(fields))

    /** A builder of a row of the default table. */
    open class Builder : AnalyticsEventBuilder()

    companion object {
        // Always returns a builder for the default "jevents" table.
        @JvmStatic
        fun newBuilder(): AnalyticsEventBuilder = AnalyticsEventBuilder()
    }
}
