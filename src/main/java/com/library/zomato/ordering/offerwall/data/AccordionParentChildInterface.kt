package com.library.zomato.ordering.offerwall.data

/**
 * An item that may sit inside an expanded accordion of the offers list. A child gets bottom
 * padding only when [shouldApplyBottomPadding] is true (the last child of a group).
 */
interface AccordionParentChildInterface {
    var isAccordionChild: Boolean?
    var shouldApplyBottomPadding: Boolean?
}
