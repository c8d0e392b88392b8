/*
 * Holds one dropdown choice read from JSON, which pairs a key with the text shown for it.
 */
package com.zomato.ui.lib.data.dropdown

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZDropdownOptionsData(
    @SerializedName("key") @Expose val key: String? = null,
    @SerializedName("display_name") @Expose val displayName: String? = null
): Serializable
