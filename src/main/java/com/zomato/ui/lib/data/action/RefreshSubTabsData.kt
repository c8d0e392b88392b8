/*
 * Action payload that lists string ids under the "ids" key and is null when that key is absent.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class RefreshSubTabsData(
    @Expose @SerializedName("ids") val ids: List<String>? = null
) : ActionData {
    override fun toString() = "RefreshSubTabsData(ids=$ids)"
}
