/*
 * Holds the Gson-parsed payload for a generic form screen. It carries the EditionBaseResponse
 * fields: status, message, header title, right toolbar button, toolbar and timeline stepper. It
 * adds a close button, a submit button with footer text, a submit action sheet and the form
 * template. The JSON keys differ from some property names: "header" fills pageTitle and
 * "form_template" fills form.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData

/**
 * Only toolbarModel has a default of null, so building this in Kotlin code needs every other
 * argument passed, even if null.
 */
data class EditionGenericFormGetResponse(
    @Expose @SerializedName("status") override val status: String?,
    @Expose @SerializedName("message") override val message: String?,
    @Expose @SerializedName("header") override val pageTitle: TextData?,
    @Expose @SerializedName("toolbar_button_right") override val toolbarButton: ButtonData?,
    @Expose @SerializedName("toolbar") override val toolbarModel: EditionToolbarModel? = null,
    @Expose
    @SerializedName("timeline_stepper")
    override val timelineProgressStepperData: TimelineProgressStepperData?,
    @Expose @SerializedName("close_button") val closeButton: ButtonData?,
    @Expose @SerializedName("submit") val submitButton: ButtonData?,
    @Expose @SerializedName("submit_footer") val submitFooterData: TextData?,
    @Expose @SerializedName("submit_action") val submitAction: EditionDynamicFormSheetModel?,
    @Expose @SerializedName("form_template") val form: FormModel?
) : EditionBaseResponse
