/*
 * Holds a menu item's modifier details as Gson reads them, with each annotated field mapped to a
 * snake_case JSON key.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * visibleTags is a mutable var so the list can change after parsing, and itemConfigData carries no
 * Gson annotations.
 */
data class MenuItemModifiers(@SerializedName("item_id") @Expose val itemId: String? = null,
                             @SerializedName("tags") @Expose var visibleTags: MutableList<String>? = null,
                             @SerializedName("template_gradient_id") @Expose val templateGradientId: String? = null,
                             @SerializedName("is_default") @Expose val isDefault: Boolean? = null,
                             var itemConfigData: ModifierItemConfigData? = null): Serializable
