package com.library.zomato.commonskit.commons

/**
 * One engagement event for the CleverTap channel: its [eventName] and the properties added to it,
 * each given as (value, key). The same event may be sent through any of the CleverTap helpers.
 */
class CleverTapEvent(val eventName: String) {

    val properties: LinkedHashMap<String, Any?> = LinkedHashMap()

    fun addProperty(value: Any?, key: String): CleverTapEvent {
        properties[key] = value
        return this
    }

    fun putValue(value: Any?, key: String): CleverTapEvent = addProperty(value, key)

    fun addAttribute(value: Any?, key: String): CleverTapEvent = addProperty(value, key)

    /** The user profile sent on login, under CleverTap's profile keys. */
    class ProfilePropertiesMap : HashMap<String, Any?>() {
        fun identity(id: Any): ProfilePropertiesMap = apply { put("Identity", id) }
        fun email(email: String?): ProfilePropertiesMap = apply { put("Email", email) }
        fun name(name: String?): ProfilePropertiesMap = apply { put("Name", name) }
    }

    companion object {
        @JvmStatic
        fun create(eventName: String): CleverTapEvent = CleverTapEvent(eventName)
    }
}
