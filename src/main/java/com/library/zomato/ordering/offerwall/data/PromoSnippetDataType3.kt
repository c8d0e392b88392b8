/*
 * Holds one promo snippet parsed by Gson: top and bottom containers, a voucher taken from the
 * "more_details" key, a click action and a border color, plus mutable list state for position,
 * loading and accordion layout.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class PromoSnippetDataType3(
    @SerializedName("top_container")
    @Expose
    val topContainer : PromoType3TopContainer? = null,

    @SerializedName("bottom_container")
    @Expose
    var bottomContainer: PromoType3BottomContainer? = null,

    @SerializedName("more_details")
    @Expose
    override val voucher: Voucher? = null,

    override var position: Int? = null,

    override var showLoader: Boolean? = null,

    override var isAccordionChild: Boolean? = null,

    override var shouldApplyBottomPadding: Boolean? = null,

    var rebinded: Boolean = false,

    @SerializedName("click_action")
    @Expose
    var actionItemData: ActionItemData? = null,

    @SerializedName("border_color")
    @Expose
    var borderColor : ColorData? = null

) : BaseTrackingData(), UniversalRvData, PromoDataInterface, AccordionParentChildInterface
