package com.library.zomato.ordering.menucart.viewmodels

/**
 * Orders the offer-unlock popups by their priority, lowest first, so that when several offers
 * unlock at once the one of highest priority (priority 1) is the one shown. Popups of equal
 * priority keep their order (the sort is stable).
 */
class OfferUnlockPopupComparator : Comparator<OfferUnlockPopupData> {
    override fun compare(first: OfferUnlockPopupData, second: OfferUnlockPopupData): Int =
        first.priority.compareTo(second.priority)
}
