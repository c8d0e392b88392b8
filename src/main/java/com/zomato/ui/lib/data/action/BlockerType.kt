/*
 * Lists the blocker kinds, each bound by @SerializedName to the string Gson reads and writes.
 * Renaming a constant keeps the JSON unchanged, but editing a serialized name does not.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** What a blocker shows. */
enum class BlockerType {
    /**
     * Gson reads a type string matching none of these as null.
     */
    @SerializedName("alert") ALERT,
    @SerializedName("app_rating") APP_RATING,
    @SerializedName("click_action") CLICK_ACTION,
    @SerializedName("tooltip") TOOLTIP,
    @SerializedName("bottom_sheet") BOTTOM_SHEET,
    @SerializedName("clickable") CLICKABLE,
    @SerializedName("notification_permission") NOTIFICATION_PERMISSION
}
