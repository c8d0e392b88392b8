package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A minimum order value (MOV) of the restaurant: the amount, whether an order below it may still
 * be placed, which charges count towards it, and the snack bar that tells how much is left.
 */
class MinimumOrderValue(
    @Expose @SerializedName("minimum_order_amount") val minimumOrderAmount: Double? = null,
    @Expose @SerializedName("accept_below_min_order") val acceptBelowMinOrder: Boolean? = null,
    @Expose @SerializedName("included_charges") val includedCharges: ArrayList<String>? = null,
    @Expose @SerializedName("snackbar") val snackbar: Snackbar? = null
) : Serializable {

    /**
     * The MOV snack bar: one entry per state ("initial" before anything is added, "item_added"
     * while below the minimum); [shouldShowInitially] shows it even with an empty cart.
     */
    class Snackbar(
        @Expose @SerializedName("color") val color: ColorData? = null,
        @Expose @SerializedName("should_show_initially") val shouldShowInitially: Boolean? = null,
        @Expose @SerializedName("states") val states: ArrayList<State>? = null
    ) : Serializable

    /** A snack bar state; [state] names it and the matching one of [initial] and [itemAdded] is set. */
    class State(
        @Expose @SerializedName("state") val state: String? = null,
        @Expose @SerializedName("initial") val initial: SnackbarItem? = null,
        @Expose @SerializedName("item_added") val itemAdded: SnackbarItem? = null
    ) : Serializable

    /** A snack bar's content; the title may hold "${min_order_amount}" for the amount left. */
    class SnackbarItem(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("color") val color: ColorData? = null
    ) : Serializable
}
