package com.library.zomato.ordering.offerwall.view

import com.library.zomato.ordering.offerwall.data.AccordionParentChildInterface
import com.library.zomato.ordering.offerwall.data.PromoDataInterface
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** What the offer wall's promo views ask of their page. */
interface PromoInteractionListener {
    /** Apply the promo of [data] (its voucher). */
    fun onPromoApplyClicked(data: PromoDataInterface?)

    /** Show (or hide, for an accordion) the promo's details; [accordionData] is the accordion row, if any. */
    fun onKnowMoreClicked(data: PromoDataInterface?, accordionData: AccordionParentChildInterface?)

    /** Run a click action of a promo. */
    fun onActionClicked(actionItemData: ActionItemData?)
}
