/*
 * Gson fills this page model from the page JSON. It implements EditionBaseResponse, so
 * EditionCardUpgradeViewModel keeps it under that base type and casts back to reach topSection,
 * which feeds both the top-section and row streams. The view model counts the page as loaded only
 * when status is exactly "success"; otherwise it shows message.
 */
package com.zomato.library.editiontsp.upgrade

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.models.EditionCardSnippetType1Data
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import java.io.Serializable

/**
 * The card upgrade page: the card shown on top, and the submit button with the footer text under
 * it, besides the usual page chrome. Keys missing from the JSON stay null.
 */
data class EditionCardUpgradeResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("header") override val pageTitle: TextData? = null,
    @Expose @SerializedName("toolbar_button_right") override val toolbarButton: ButtonData? = null,
    @Expose @SerializedName("toolbar") override val toolbarModel: EditionToolbarModel? = null,
    @Expose
    @SerializedName("timeline_stepper")
    override val timelineProgressStepperData: TimelineProgressStepperData? = null,
    @Expose @SerializedName("top_section") val topSection: EditionCardSnippetType1Data? = null,
    @Expose @SerializedName("submit") val submitButton: ButtonData? = null,
    @Expose @SerializedName("submit_footer") val submitFooter: TextData? = null
) : EditionBaseResponse, Serializable {

    /**
     * Returns the same value as submitButton, so it is null when the JSON has no "submit" key. The
     * button's click action carries the API that upgradeCard posts to.
     */
    fun getSubmitButtonData(): ButtonData? = submitButton

    /**
     * Returns the same value as submitFooter, so it is null when "submit_footer" is absent.
     */
    fun getSubmitFooterData(): TextData? = submitFooter
}
