/*
 * Holds a Gson-parsed action sheet with an optional header and a list of UserActionButton entries.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.UserActionButton
import com.zomato.ui.atomiclib.data.action.ActionData

class OpenNavigationActionSheetData : ActionData {
    @SerializedName("header")
    @Expose
    var header: OpenNavigationActionSheetHeaderData? = null
        /**
         * The private setter keeps header read-only to callers, while Gson writes the backing
         * field directly.
         */
        private set

    @SerializedName("actions")
    @Expose
    var actions: List<UserActionButton>? = null
        /**
         * Like header, callers can only read the list.
         */
        private set
}
