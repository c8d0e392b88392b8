package com.calvizo.calvizoCommonsKit.ui.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Action payload that shows a dialog: its texts, image and buttons. [modalType] names a dialog
 * that builds its own content from [extras] (the "PROMO_OFFER_APPLIED_MODAL" reads a
 * [PromoDialogData]).
 */
data class CalvizoGenericDialogData(
    @Expose @SerializedName("modal_type") val modalType: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("description") val description: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("primary_buttons") val buttons: List<ButtonData>? = null,
    @Expose @SerializedName("secondary_buttons") val secondaryButtons: List<ButtonData>? = null,
    @Expose @SerializedName("is_cancelable") val isCancelable: Boolean? = null,
    @Expose @SerializedName("extras") val extras: PromoDialogData? = null
) : ActionData
