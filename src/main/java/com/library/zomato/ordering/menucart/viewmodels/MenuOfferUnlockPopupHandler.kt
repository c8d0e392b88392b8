package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.utils.StringHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.text.TextData
import java.lang.ref.WeakReference

/**
 * Keeps the offer-unlock popups of one menu: one entry per popup the menu's offers can show
 * (filled from the offers when the menu loads), which of them were shown already (also kept in
 * the preferences per restaurant under [getShownPopupsKey]), and builds the alert popup of an
 * offer once it unlocks. The shared model is held weakly so the handler does not keep it alive.
 */
class MenuOfferUnlockPopupHandler(cartSharedModel: CartSharedModel?) {

    val cartSharedModelReference: WeakReference<CartSharedModel>? = cartSharedModel?.let { WeakReference(it) }

    /** The subtotal the popups were last checked for; they are checked again only when it changes. */
    var lastSubtotal: Double = -1.0

    val popupDataList: ArrayList<OfferUnlockPopupData> = ArrayList()

    /** Ids of the popups already shown for this restaurant. */
    val shownPopupIds: MutableList<String> = ArrayList()

    /** Adds a popup entry for each of [offers] that carries an unlock alert; known popup ids are skipped. */
    fun addOffers(offers: List<Offer>?) {
        offers?.forEach { offer ->
            val offerData = offer.offerData as? BaseOfferData ?: return@forEach
            val type = when {
                offerData is BxgyOffer -> TYPE_BXGY
                offerData is FreebieOffer -> TYPE_FREEBIE
                offerData.offerCategory.equals(CATEGORY_SUBSCRIPTION, ignoreCase = true) -> TYPE_SUBSCRIPTION
                offerData.offerCategory.equals(CATEGORY_PRO, ignoreCase = true) -> TYPE_PRO
                else -> return@forEach
            }
            val popupIds = LinkedHashSet<String?>()
            if (type == TYPE_SUBSCRIPTION) {
                // A subscription popup is looked up by the offer's own id.
                popupIds.add(offerData.id)
            } else {
                offerData.successData?.forEach { popupIds.add((it.data?.actionData as? AlertData)?.alertId) }
                popupIds.add(offerData.defaultPopupId)
            }
            popupIds.filterNot { it.isNullOrEmpty() }.forEach { popupId ->
                if (popupDataList.none { it.popupId == popupId }) {
                    popupDataList.add(
                        OfferUnlockPopupData(
                            offerId = offerData.id,
                            popupId = popupId,
                            priority = offerData.priority ?: Int.MAX_VALUE,
                            offerUnlockPopupType = type,
                            isAlertShown = shownPopupIds.contains(popupId)
                        )
                    )
                }
            }
        }
    }

    fun isPopupShown(popupId: String?): Boolean =
        popupId != null && (shownPopupIds.contains(popupId) || popupDataList.any { it.popupId == popupId && it.isAlertShown })

    /**
     * The popup of the freebie offer once the subtotal reaches its first step, from the offer's
     * "default" success alert; null while locked, without an alert or when already shown.
     */
    fun getFreebieUnlockPopupData(
        selectedItems: HashMap<String, ArrayList<OrderItem>>?,
        freebieOffer: FreebieOffer?,
        subtotal: Double
    ): CustomAlertPopupData? {
        if (freebieOffer == null || !isFreebieUnlocked(selectedItems, freebieOffer, subtotal)) return null
        val alert = findAlert(freebieOffer, SUCCESS_DEFAULT, null) ?: return null
        return buildPopup(alert, freebieOffer, TYPE_FREEBIE, emptyMap())
    }

    /**
     * The popup shown when the freebie item was added to the cart by itself (offers of version
     * "v2"): the "auto_add" success alert, or the "default" one when the offer has none.
     */
    fun getAutoAddFreebiePopupData(
        selectedItems: HashMap<String, ArrayList<OrderItem>>?,
        freebieOffer: FreebieOffer?,
        subtotal: Double
    ): CustomAlertPopupData? {
        if (freebieOffer == null || !isFreebieUnlocked(selectedItems, freebieOffer, subtotal)) return null
        val alert = findAlert(freebieOffer, SUCCESS_AUTO_ADD, null)
            ?: findAlert(freebieOffer, SUCCESS_DEFAULT, null)
            ?: return null
        return buildPopup(alert, freebieOffer, TYPE_FREEBIE, emptyMap())
    }

    /**
     * The popup of the pro offer for [popupId], from its success alert of [successType]; the
     * "saved_amount" placeholder is filled with [savings] cut to a whole number.
     */
    fun getProUnlockPopupData(
        proOfferData: BaseOfferData?,
        popupId: String?,
        successType: String,
        savings: Double
    ): CustomAlertPopupData? {
        if (proOfferData == null || popupId.isNullOrEmpty() || isPopupShown(popupId)) return null
        val alert = findAlert(proOfferData, successType, popupId) ?: return null
        return buildPopup(alert, proOfferData, TYPE_PRO, mapOf(PLACEHOLDER_SAVED_AMOUNT to savings.toInt().toString()))
    }

    private fun isFreebieUnlocked(
        selectedItems: HashMap<String, ArrayList<OrderItem>>?,
        freebieOffer: FreebieOffer,
        subtotal: Double
    ): Boolean {
        if (selectedItems.isNullOrEmpty()) return false
        val minOrder = freebieOffer.offerSteps?.firstOrNull()?.minOrder ?: 0.0
        return subtotal > 0.0 && subtotal >= minOrder
    }

    private fun findAlert(offerData: BaseOfferData, successType: String, popupId: String?): AlertData? =
        offerData.successData
            ?.filter { it.type == successType }
            ?.mapNotNull { it.data?.actionData as? AlertData }
            ?.firstOrNull { popupId == null || it.alertId == popupId }
            ?.takeIf { !isPopupShown(it.alertId) }

    private fun buildPopup(
        alert: AlertData,
        offerData: BaseOfferData,
        type: String,
        placeholders: Map<String, String>
    ): CustomAlertPopupData = CustomAlertPopupData().apply {
        header = alert.header
        title = alert.title
        subtitle = alert.message?.let {
            TextData(StringHelper.replacePlaceholders(it.text, placeholders), it.color, it.font)
        }
        subtitle2 = alert.subtitle2
        imageData = alert.image
        actionButton = alert.positiveAction
        alert.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
        overlayConfettiAnimation = alert.overlayAnimation
        shouldShowCrossButton = alert.shouldShowCrossButton
        showingPopupId = alert.alertId
        popupPriority = offerData.priority
        offerUnlockPopupType = type
    }

    companion object {
        const val TYPE_BXGY = "offer_unlock_bxgy"
        const val TYPE_FREEBIE = "offer_unlock_freebie"
        const val TYPE_SUBSCRIPTION = "offer_unlock_subscription"
        const val TYPE_PRO = "offer_unlock_pro"

        private const val CATEGORY_SUBSCRIPTION = "subscription"
        private const val CATEGORY_PRO = "pro"
        private const val SUCCESS_DEFAULT = "default"
        private const val SUCCESS_AUTO_ADD = "auto_add"
        private const val PLACEHOLDER_SAVED_AMOUNT = "saved_amount"

        /** Preferences key of the popup ids shown for restaurant [resId], joined by "##". */
        @JvmStatic
        fun getShownPopupsKey(resId: String): String = "offer_unlock_popups_shown_$resId"
    }
}
