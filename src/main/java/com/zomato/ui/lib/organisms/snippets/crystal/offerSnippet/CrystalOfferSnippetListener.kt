/*
 * Callbacks an offer card raises to its host for expand or collapse, button taps, state toggles,
 * collision checks and position resets; every callback except the item click accepts null data.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CrystalOfferSnippetListener {
    fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?)

    /**
     * Also receives the tapped button's action, which is never null.
     */
    fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, actionItemData: ActionItemData)

    fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?)

    fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?)

    fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?)

    /** The card (or its icon) was tapped. */
    fun handleCrystalOfferSnippetItemClick(data: CrystalOfferSnippetData)
}
