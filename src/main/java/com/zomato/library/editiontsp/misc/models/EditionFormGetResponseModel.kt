package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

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

    @SerializedName("body")
    @Expose
    val body: Body? = null

    /** The part shown around the form: the footer text and the submit button. */
    val formHeader: FormHeader
        get() = FormHeader(footerText?.let { ZTextData.create(13, it) }, submitButton)

    /** The footer the host page shows under the form. */
    val formFooter: TextData?
        get() = footerText

    /** The footer text and submit button of a form page. */
    class FormHeader(val footer: ZTextData?, val buttonData: ButtonData?)

    /** A form page sent as a list of snippets ("items"). */
    class Body(
        @SerializedName("items")
        @Expose
        val itemsData: List<EditionGenericListDeserializer.TypeData?>? = null
    ) {
        /** The page's rows, made from [itemsData]. */
        val items: List<UniversalRvData>?
            get() = itemsData?.let { EditionListHelper().curateItems(it) }
    }

}
