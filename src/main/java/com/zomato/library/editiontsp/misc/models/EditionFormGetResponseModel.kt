package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData

/**
 * Open so other response models can extend it.
 */
open class EditionFormGetResponseModel : APIResponseInterface {

    /**
     * Each field is a val defaulting to null that Gson fills by reflection, so any key missing
     * from the response stays null.
     */
    @SerializedName("form_template")
    @Expose
    val formTemplate: FormTemplate? = null

    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("phone_verification_data")
    @Expose
    val phoneVerificationModel: EditionOnboardingVerificationModel? = null

    @SerializedName("toolbar")
    @Expose
    val toolbarModel: EditionToolbarModel? = null

    /**
     * Satisfies APIResponseInterface, read from the JSON key "back".
     */
    @SerializedName("back")
    @Expose
    override val backAction: EditionActionItemData? = null

    @SerializedName("header")
    @Expose
    val headerText: TextData? = null

    @SerializedName("footer")
    @Expose
    val footerText: TextData? = null

    @SerializedName("submit")
    @Expose
    val submitButton: ButtonData? = null

    @SerializedName("timeline_stepper")
    @Expose
    val timelineStepperModel: TimelineProgressStepperData? = null

}
