package com.application.zomato.genericcart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BottomStickySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.io.Serializable

/**
 * One page of the generic cart: its toolbar header, the look of the page, its rows, the optional input
 * row or sticky snippet at the bottom, the checkout button whose click action the cart runs, and what
 * the payments SDK pays the cart with (the cart button then asks for a payment method first).
 */
class GenericCartPageResponse(
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("page_ui_config") val pageUIConfig: PageUIConfig? = null,
    @Expose @SerializedName("bottom_input_container") val bottomInputContainerData: BottomInputContainerData? = null,
    @Expose @SerializedName("checkout_button") val checkoutButtonData: ButtonData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_sticky_snippet") val bottomStickySnippetData: BottomStickySnippetData? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: GenericPaymentSdkData? = null
) : Serializable {

    /** The toolbar: a title, a subtitle and the buttons shown at its right end. */
    class HeaderData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("right_buttons") val rightButtons: List<ButtonData>? = null
    ) : Serializable

    /**
     * The page background; [shouldAddOffset] false lets the cart button's message view set the list's
     * bottom padding itself.
     */
    class PageUIConfig(
        @Expose @SerializedName("should_add_offset") val shouldAddOffset: Boolean? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable

    /** The row above the cart button: a title beside a toggle whose state comes from [toggleButtonData]. */
    class BottomInputContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("toggle_button") val toggleButtonData: ToggleButtonData? = null
    ) : Serializable
}
