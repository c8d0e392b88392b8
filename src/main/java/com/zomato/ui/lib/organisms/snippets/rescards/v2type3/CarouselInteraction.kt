/*
 * Adapts the gallery's callbacks for a carousel restaurant card. Most methods forward unchanged to
 * outer, the card helper's interaction cast to the gallery's interface. Those calls do nothing
 * when that interaction does not implement it. Two methods differ: an item tap becomes a click on
 * the card itself, and a touch turns the card's auto-scroll off before it is forwarded.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

/**
 * What the gallery inside a carousel restaurant card reports: a tap on a page is a tap on the card
 * (its restaurant click); a touch stops the auto-scroll; the rest goes to the card's interaction
 * when that also hears carousels.
 */
class CarouselInteraction(private val card: ZV2ResCardCarouselType3) : CarouselGalleryView.CarouselInteraction {

    /**
     * A getter, so the cast is redone on each call and an interaction swapped on the helper is
     * picked up without rebuilding this adapter.
     */
    private val outer: CarouselGalleryView.CarouselInteraction?
        get() = card.helper.interaction as? CarouselGalleryView.CarouselInteraction

    override fun onCarouselBottomRightTagClicked(
        actionItemData: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        trackingData: TrackingData2?
    ) {
        outer?.onCarouselBottomRightTagClicked(actionItemData, carouselData, trackingData)
    }

    override fun onCarouselCloseIconClicked(actionItemData: ActionItemData, carouselData: ZCarouselGalleryRvData) {
        outer?.onCarouselCloseIconClicked(actionItemData, carouselData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(actionItemData: ActionItemData?, itemData: UniversalRvData?) {
        outer?.onCarouselGalleryItemActionButtonClicked(actionItemData, itemData)
    }

    override fun onCarouselGalleryItemClicked(item: GalleryItemData?) {
        // The item is dropped; the card's own click handling runs, so every page of the gallery
        // leads to the same card action.
        card.performClick()
    }

    override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {
        outer?.onCarouselGalleryViewed(carouselData)
    }

    override fun onCarouselTouch() {
        // Auto-scroll is stopped even when outer is null, so a touch always halts paging.
        card.setAutoScroll(false)
        outer?.onCarouselTouch()
    }

    override fun toggleCarouselAutoScroll(actionItemData: ActionItemData?) {
        outer?.toggleCarouselAutoScroll(actionItemData)
    }

    override fun updateCarousalGalleryCurrentItemId(id: String, shouldAutoScroll: Boolean?) {
        outer?.updateCarousalGalleryCurrentItemId(id, shouldAutoScroll)
    }
}
