/*
 * Describes a generic list screen parsed by Gson. It holds the list items along with header,
 * status, message, close control, popup, location request, submit and skip buttons, footers and
 * the toolbar data required by EditionBaseResponse.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer.TypeData
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import java.io.Serializable

open class EditionGenericListResponse : EditionBaseResponse, Serializable {
    /**
     * Items may arrive under "items", "data" or "card_sections". If more than one key is present,
     * Gson keeps the value it reads last.
     */
    @Expose
    @SerializedName(value = "items", alternate = ["data", "card_sections"])
    var items: List<TypeData>? = null
        /**
         * The private setter makes this read-only outside the class, while Gson still fills the
         * backing field by reflection.
         */
        private set

    /**
     * The JSON key "header" fills pageTitle. Unlike the private-set fields, these overridden
     * properties keep public setters.
     */
    @Expose
    @SerializedName("header")
    override var pageTitle: TextData? = null

    @Expose @SerializedName("message") override var message: String? = null

    @Expose @SerializedName("status") override var status: String? = null

    /**
     * The close control is read from the key "cross", not "close_button".
     */
    @Expose
    @SerializedName("cross")
    var closeButton: ButtonData? = null
        private set

    @Expose @SerializedName("popup") var popupDialog: EditionAlertDialogData? = null
        private set

    @Expose
    @SerializedName("location_popup")
    var locationModel: EditionRequestLocationModel? = null
        private set

    @Expose @SerializedName("submit") var submitButtonData: EditionButtonData? = null
        private set

    @Expose @SerializedName("skip") var skipButtonData: EditionButtonData? = null
        private set

    @Expose
    @SerializedName("submit_footer")
    var submitFooterData: TextData? = null
        private set

    /**
     * "footer" maps to an EditionTitleBGModel, kept apart from the plain "submit_footer" text.
     */
    @Expose @SerializedName("footer") var footerTextData: EditionTitleBGModel? = null
        private set

    @Expose
    @SerializedName("toolbar_button_right")
    override var toolbarButton: ButtonData? = null

    @Expose @SerializedName("toolbar") override var toolbarModel: EditionToolbarModel? = null

    @Expose
    @SerializedName("timeline_stepper")
    override var timelineProgressStepperData: TimelineProgressStepperData? = null
}
