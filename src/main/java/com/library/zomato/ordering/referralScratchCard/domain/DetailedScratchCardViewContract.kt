/*
 * Lists the state a scratch card screen reads and the two calls that drive it: fetchLoyaltyReward
 * starts a load, and populateFromData spreads one DetailedScratchCardData across the separate
 * fields. The screen observes the LiveData streams for header, containers, snippets, overlay,
 * error and success action. The plain properties bgImage, scratchThreshold and scratchCardData are
 * read directly, so they reflect only the most recent populateFromData call.
 */
package com.library.zomato.ordering.referralScratchCard.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData

interface DetailedScratchCardViewContract {
    val bottomContainerLD: MediatorLiveData<DetailedScratchCardData.BottomContainerData?>
    val topContainerLD: MediatorLiveData<DetailedScratchCardData.TopContainerData?>
    val bottomSnippetsLD: MutableLiveData<List<UniversalRvData>>
    val pageHeaderLD: MutableLiveData<ScratchCardPageHeaderData>
    val shouldHideCrossLD: MutableLiveData<Boolean>
    val errorLD: MutableLiveData<Boolean>
    val nitroOverlayLD: LiveData<NitroOverlayData>
    /**
     * Carries the snippet and its success action together so both arrive in a single update.
     */
    val successActionLD: MutableLiveData<Pair<ScratchSnippetData?, ActionItemData?>>
    val bgImage: ImageData?
    val scratchThreshold: Int?
    val scratchCardData: DetailedScratchCardData?

    fun fetchLoyaltyReward(orderId: Int, source: String?)
    fun populateFromData(scratchCardData: DetailedScratchCardData?)
}
