/*
 * Describes the card success page as the server returns it. Gson fills each @Expose field from its
 * JSON key. The model is read through EditionBaseResponse and EditionPollable, so the same object
 * serves both interfaces. The header, toolbar, timeline stepper, items, footer and submit button
 * lay out the page. The polling keys carry whether to poll, at what interval and how many retries.
 */
package com.zomato.edition.cardsuccess

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.edition.poller.EditionPollable
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData

data class EditionCardSuccessResponseModel(
    @Expose
    @SerializedName("status")
    override val status: String?,

    @Expose
    @SerializedName("message")
    override val message: String?,

    @Expose
    @SerializedName("header")
    override val pageTitle: TextData?,

    @Expose
    @SerializedName("btn_toolbar_right")
    override val toolbarButton: ButtonData?,

    @Expose
    @SerializedName("toolbar")
    override val toolbarModel: EditionToolbarModel? = null,

    @Expose
    @SerializedName("timeline_stepper")
    override val timelineProgressStepperData: TimelineProgressStepperData?,

    @Expose
    @SerializedName("footer")
    override val footerData: EditionTitleBGModel?,

    @Expose
    @SerializedName("submit")
    override val buttonBottom: EditionButtonData?,

    @Expose
    @SerializedName("items")
    override val items: List<EditionGenericListDeserializer.TypeData>? = null,

    @Expose
    @SerializedName("polling")
    override val shouldPoll: Boolean?,

    @Expose
    @SerializedName("polling_interval")
    override val pollingInterval: Int?,

    @Expose
    @SerializedName("retry_count")
    override val retryCount: Int?,

    @Expose
    @SerializedName("next_action")
    override val nextActionItem: ActionItemData?,

    val statusHeader: TextData?,

    override val footerText: TextData?

) : EditionBaseResponse, EditionPollable
