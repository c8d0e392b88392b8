package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A dialog the server asks to show: texts, an image, up to three buttons and how it goes away. */
open class AlertData : Serializable {
    @SerializedName("id") @Expose
    var alertId: String? = null

    @SerializedName("header") @Expose
    var header: TextData? = null

    @SerializedName("title") @Expose
    var title: TextData? = null

    @SerializedName("message") @Expose
    var message: TextData? = null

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

    @SerializedName("overlay_animation") @Expose
    var overlayAnimation: AnimationData? = null

    @SerializedName("should_show_cross_button") @Expose
    var shouldShowCrossButton: Boolean? = null
}
