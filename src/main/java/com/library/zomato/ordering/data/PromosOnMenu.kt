/*
 * Holds the menu's promo list with its applied, not-applied, background and separator colours,
 * filled by Gson from snake_case keys.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

class PromosOnMenu {

    @SerializedName("promos")
    @Expose
    var promos: ArrayList<OrderPromo> = arrayListOf()

    @SerializedName("is_applied_color")
    @Expose
    var appliedColor: ColorData? = null

    @SerializedName("is_not_applied_color")
    @Expose
    var notAppliedColor: ColorData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("vertical_separator_color")
    @Expose
    var verticalSeparatorColor: ColorData? = null

    @SerializedName("show_old_rail")
    @Expose
    var showOldRail: Boolean? = false

    @SerializedName("is_hidden")
    var isHidden = false
}
