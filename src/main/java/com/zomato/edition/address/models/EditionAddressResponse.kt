package com.zomato.edition.address.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The address page of the card flow: status, toolbar, progress stepper, the address rows, the banner
 * at the top and the message banner.
 */
class EditionAddressResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("toolbar") @Expose
    val toolbarModel: EditionToolbarModel? = null,
    @SerializedName("timeline_stepper") @Expose
    val progressStepperData: TimelineProgressStepperData? = null,
    @SerializedName("toolbar_data") @Expose
    val toolbarData: ToolbarData? = null,
    @SerializedName("items") @Expose
    val itemsData: List<EditionGenericListDeserializer.TypeData?>? = null,
    @SerializedName("banner") @Expose
    val bannerData: EditionAddressBanner? = null,
    @SerializedName("message_banner") @Expose
    val messageBannerData: EditionAddressMessageBanner? = null
) : Serializable {

    /** The rows of the page, made from the server's [itemsData]; null when there are none. */
    val items: List<UniversalRvData>?
        get() = itemsData?.let { EditionListHelper().curateItems(it) }

    /** The address rows of the page (its curated [items]), which EditionListHelper.buildAddressItems lists. */
    val addressDataList: List<UniversalRvData>?
        get() = items

    /** The page's header: its progress stepper, whose upper text titles the page. */
    class ToolbarData(
        @SerializedName("progress_stepper") @Expose
        val progressStepperData: ZTimelineProgressStepperData? = null
    ) : Serializable
}
