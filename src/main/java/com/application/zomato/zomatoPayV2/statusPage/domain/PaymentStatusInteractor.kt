package com.application.zomato.zomatoPayV2.statusPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageData
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1

/**
 * What the payment status page reads from and asks of its view model.
 */
interface PaymentStatusInteractor {

    /** The page last loaded, or null before the first one. */
    fun getPageData(): ZPayDiningStatusPageData?

    fun getBottomContainerLD(): MutableLiveData<ZPayDiningStatusPageBottomContainer>

    /** Applies the loaded page once its animated view is done: its header, then its success action. */
    fun applyPageData()

    fun getAnimatedSnippetLD(): MutableLiveData<ZAnimatedSnippetDataType1>

    fun getHeaderLD(): MutableLiveData<ZPayDiningStatusPageHeader>

    fun getNitroOverlayLD(): MutableLiveData<NitroOverlayData>

    fun getRvItemsLD(): LiveData<List<UniversalRvData>>

    /** Sends [actionData] to the page: review actions (with [payload]) and all others go to their own streams. */
    fun dispatchAction(actionData: ActionItemData?, payload: Any?)

    fun getActionItemLD(): EventLiveData<ActionItemData?>

    /** Loads the page with [map] as extra request params. */
    fun loadPage(map: Map<String, String>)

    fun getPostOrderReviewLD(): EventLiveData<Pair<PostOrderReviewActionData, Any?>>

    fun trackButtonTap(buttonData: ButtonData?)
}
