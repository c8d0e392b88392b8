/*
 * Gson model for a failed response. Status, message, toolbar, title, subtitle, footer button and
 * image are read from JSON. It implements EditionBaseResponse and BgColorHolder through overridden
 * properties.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData

/**
 * The JSON keys subtitle1 and footer_button map to subtitleData and btnSubmit. pageTitle,
 * toolbarButton and timelineProgressStepperData carry no Gson annotations, so a Gson set to
 * require Expose never fills them from JSON.
 */
class EditionFailureResponse(
    @Expose
    @SerializedName("status")
    override val status: String?,
    @Expose
    @SerializedName("message")
    override val message: String?,
    @Expose
    @SerializedName("toolbar")
    override val toolbarModel: EditionToolbarModel?,
    @Expose
    @SerializedName("title")
    override val titleData: TextData?,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData?,
    @Expose
    @SerializedName("footer_button")
    val btnSubmit: ButtonData?,
    @Expose
    @SerializedName("image")
    val imageData: ImageData?,
    override val pageTitle: TextData?,
    override val toolbarButton: ButtonData?,
    override val timelineProgressStepperData: TimelineProgressStepperData?
) : BgColorHolder, EditionBaseResponse
