/*
 * A header of the navigation action sheet, read by Gson; only its title is mapped.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Header of the navigation action sheet. */
class OpenNavigationActionSheetHeaderData : Serializable {
    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * The setter is private, so callers read the title, while Gson fills it when reading.
         */
        private set
}
