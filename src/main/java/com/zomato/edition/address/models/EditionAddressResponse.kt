package com.zomato.edition.address.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import java.io.Serializable

/**
 * The address page of the card flow: status, toolbar and progress stepper. (The message banner and banner
 * models of the page are not part of this build yet.)
 */
class EditionAddressResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("toolbar") @Expose
    val toolbarModel: EditionToolbarModel? = null,
    @SerializedName("timeline_stepper") @Expose
    val progressStepperData: TimelineProgressStepperData? = null
) : Serializable
