package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * A dialog the server asks to show: texts, an image, up to three buttons, its background and how
 * it goes away, with the tracking data of its events.
 */
open class AlertData : BaseTrackingData(), Serializable {
    @SerializedName("id") @Expose
    var alertId: String? = null

    /** What the alert was built for (for example the page response it offers), not part of the JSON. */
    @Transient
    var data: Any? = null

    @SerializedName("header") @Expose
    var header: TextData? = null

    @SerializedName("title") @Expose
    var title: TextData? = null

    @SerializedName("message") @Expose
    var message: TextData? = null

    /** The line under the title, above [subtitle2]. */
    @SerializedName("subtitle1") @Expose
    var subtitle1: TextData? = null

    @SerializedName("subtitle2") @Expose
    var subtitle2: TextData? = null

    @SerializedName("image") @Expose
    var image: ImageData? = null

    @SerializedName("tag") @Expose
    var tagData: TagData? = null

    @SerializedName("positive_action") @Expose
    var positiveAction: ButtonData? = null

    @SerializedName("negative_action") @Expose
    var negativeAction: ButtonData? = null

    @SerializedName("neutral_action") @Expose
    var neutralAction: ButtonData? = null

    @SerializedName("auto_dismiss_data") @Expose
    var autoDismissData: AutoDismissData? = null

    /** A boxed list of lines shown under the texts, with its own background and border. */
    @SerializedName("container_data") @Expose
    var containerData: payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertContainerData? = null

    @SerializedName("overlay_animation") @Expose
    var overlayAnimation: AnimationData? = null

    @SerializedName("should_show_cross_button") @Expose
    var shouldShowCrossButton: Boolean? = null

    /** Whether the dialog stays until a button is tapped (it cannot be cancelled). */
    @SerializedName("is_blocking") @Expose
    var isBlocking: Boolean? = null

    @SerializedName("bg_image") @Expose
    var bgImage: ImageData? = null

    /** A background image that fills the whole dialog, used when there is no [bgImage]. */
    @SerializedName("full_bg_image") @Expose
    var fullBgImage: ImageData? = null

    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null
}
