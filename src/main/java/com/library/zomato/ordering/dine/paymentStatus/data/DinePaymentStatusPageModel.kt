package com.library.zomato.ordering.dine.paymentStatus.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the payment status page shows. Each update flag says whether its part changed, so one model
 * can refresh one part of the page and leave the rest as it is.
 */
data class DinePaymentStatusPageModel(
    val updateOverlay: Boolean = false,
    val nitroOverlayData: NitroOverlayData = NitroOverlayData(),
    val showRefreshLoader: Boolean = false,
    val updatePageColor: Boolean = false,
    val pageBgColor: ColorData? = null,
    val updatePageHeader: Boolean = false,
    val pageHeaderData: PageHeaderData? = null,
    val updateTopContainerData: Boolean = false,
    val topContainerData: TopContainerData? = null,
    val updateRvItems: Boolean = false,
    val rvItems: List<UniversalRvData> = emptyList(),
    val updateBottomButton: Boolean = false,
    val bottomButtonData: ButtonData? = null
) {

    /** The header: the page title, or the running orders with the one shown. */
    data class PageHeaderData(
        val pageTitle: ZTextData? = null,
        val activeOrders: ActiveOrders? = null,
        val showTooltip: Boolean = false,
        val tooltipMessage: String? = null
    )

    data class ActiveOrders(
        val orders: List<ActiveOrder>? = null,
        val selectedIndex: Int = 0
    )

    data class ActiveOrder(
        val title: ZTextData? = null,
        val subtitle: ZTextData? = null,
        val data: DinePaymentStatusPageData.ActiveOrder? = null
    )

    data class TopContainerData(
        val image: ImageData? = null,
        val title: ZTextData? = null,
        val subtitle: ZTextData? = null,
        val subtitle1: ZTextData? = null,
        val subtitle2: ZTextData? = null,
        val subtitle3: ZTextData? = null
    )
}
