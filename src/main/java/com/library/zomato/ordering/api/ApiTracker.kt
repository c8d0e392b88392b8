package com.library.zomato.ordering.api

import com.library.zomato.jumbo2.JumboTracker

/** Records that the user looked at an entity (for example a restaurant page) with the app's event tracker. */
object ApiTracker {

    /**
     * [type] names the entity kind ("restaurant"), [subType] narrows it and may be empty, [id] is
     * the entity's id and [flag] a yes/no detail of the visit; all go out as one event.
     */
    @JvmStatic
    fun trackEvent(type: String?, subType: String?, id: Int, flag: Boolean) {
        JumboTracker.trackEvent("${type.orEmpty()}_viewed", subType, id.toString(), if (flag) "1" else "0", null)
    }
}
