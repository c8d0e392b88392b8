/*
 * Gson fills these colours by the serialized keys, and every field defaults to null, so a key the
 * server leaves out stays null. Each nested config is Serializable, so the whole config can travel
 * inside CustomizationHelperData.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig
import java.io.Serializable

/** Colours of the customisation bottom sheet: its background, header texts and checkout bar. */
data class CustomisationBottomSheetColorConfig(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("header") @Expose
    val headerColorConfig: HeaderColorConfig? = null,
    @SerializedName("checkout_view") @Expose
    val checkoutViewColorConfig: CheckoutViewColorConfig? = null
) : Serializable {

    /**
     * Read from the "header" key; either colour can be absent on its own.
     */
    data class HeaderColorConfig(
        @SerializedName("title_color") @Expose
        val titleTextColor: ColorData? = null,
        @SerializedName("subtitle_color") @Expose
        val subtitleTextColor: ColorData? = null
    ) : Serializable

    /**
     * Its bg_color is the checkout bar's own, separate from the sheet-level bg_color of the outer
     * class.
     */
    data class CheckoutViewColorConfig(
        @SerializedName("bg_color") @Expose
        val bgColor: ColorData? = null,
        @SerializedName("stepper") @Expose
        val stepperColorConfig: StepperColorConfig? = null
    ) : Serializable
}
