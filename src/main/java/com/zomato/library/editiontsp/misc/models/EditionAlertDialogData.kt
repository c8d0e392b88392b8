package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A popup of the edition screens: image, title and message, with a positive and a negative button. */
class EditionAlertDialogData(
    @SerializedName("image") @Expose
    val image: ImageData? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("message") @Expose
    val message: TextData? = null,
    @SerializedName("positive_action") @Expose
    val positiveAction: ButtonData? = null,
    @SerializedName("negative_action") @Expose
    val negativeAction: ButtonData? = null
) : Serializable
