package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A postback param of a selectable collection row: the row's [value] is sent under [selectedKey]
 * when the row gets selected and under [unselectedKey] when it gets unselected.
 */
class KeyValuePair(
    @SerializedName("selected_key") @Expose
    val selectedKey: String? = null,
    @SerializedName("unselected_key") @Expose
    val unselectedKey: String? = null,
    @SerializedName("value") @Expose
    val value: String? = null
) : Serializable
