package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

//This snippet has two addition container -> top & bottom, which has their own data
data class PromoSnippetDataType2(
    @Expose
    @SerializedName("top_container")
    val topContainer: PromoType2TopContainer? = null,
    @Expose
    @SerializedName("bottom_container")
    var bottomContainer: PromoType2BottomContainer? = null,
    @Expose
    @SerializedName("more_details")
    override val voucher: Voucher? = null,

    override var position: Int? = null,
    override var showLoader: Boolean? = null,
    override var isAccordionChild: Boolean? = null,
    override var shouldApplyBottomPadding: Boolean? = null
) : BaseTrackingData(), UniversalRvData, PromoDataInterface, AccordionParentChildInterface
