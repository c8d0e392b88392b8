package com.library.zomato.ordering.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data of the BOOKMARK user action button. The count is moved by one in the client when the
 * bookmark is toggled; it stays null when "count" is absent.
 */
@Keep
class BookmarkUserActionButtonData : BaseUserActionButtonData() {
    @Expose
    @SerializedName("count")
    var count: Int? = null
}
