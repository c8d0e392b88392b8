package com.zomato.ui.android.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The opened list of the menu's floating button: the [title] and [subtitle1Data] of its header
 * (the header is hidden when both are empty), and whether the menus' sub-categories are listed
 * under them.
 */
class FabListConfigData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1") @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("show_sub_categories") @Expose
    val shouldShowSubCategoryInFab: Boolean? = null
) : Serializable
