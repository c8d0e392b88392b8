/*
 * Describes an offer-unlock popup: its ids, type, priority (default 0) and whether its alert was
 * shown.
 */
package com.library.zomato.ordering.menucart.viewmodels

data class OfferUnlockPopupData(val offerId: String?, val popupId: String?,val priority : Int = 0,
                                val offerUnlockPopupType : String,var isAlertShown: Boolean = false)
