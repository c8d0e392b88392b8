package com.calvizo.calvizoCommonsKit.base.interaction

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData

/**
 * Taps on a product card: the card itself, its stepper (add, remove, add while disabled), its
 * variant and its notify-me button. Stepper taps carry the cart actions the card built for the change.
 */
interface BaseProductInteraction {

    fun onTypeBaseProductCardClicked(data: BaseProductCardData?)

    fun onTypeBaseProductCardProductAdded(snippetData: BaseProductCardData?, actionList: List<CalvizoGenericActionData>?)

    fun onTypeBaseProductCardProductRemoved(snippetData: BaseProductCardData?, actionList: List<CalvizoGenericActionData>?)

    fun onTypeBaseProductCardDisabledProductAdded(data: BaseProductCardData?)

    fun onTypeBaseProductCardNotifyMeClicked(data: BaseProductCardData?)

    /** A tap on a product card's body; by default the same as [onTypeBaseProductCardClicked]. */
    fun onTypeBaseProductCardItemClicked(data: BaseProductCardData?) = onTypeBaseProductCardClicked(data)

    /** A tap on a product card's variant (which opens its other variants); nothing by default. */
    fun onTypeBaseProductCardVariantClicked(data: BaseProductCardData?) {}
}
