/*
 * Vote button data read by Gson: is_selected defaults to 0 and count to Int.MIN_VALUE, on top of
 * the base fields.
 */
package com.library.zomato.ordering.data

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class VoteActionButtonData : BaseUserActionButtonData() {
    @Expose
    @SerializedName("is_selected")
    var isSelected: Int? = 0

    @Expose
    @SerializedName("count")
    var count: Int? = Int.MIN_VALUE
}
