/*
 * Declares the state a gift cart page exposes: LiveData holders for its header, list items,
 * button, progress, counter and error, the cart request, and setters for payment text, title,
 * subtitle, corner radius and cart visibility. Callers observe the LiveData and push changes
 * through the setters.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

interface GiftCartViewState {
    fun getButtonDataLD(): MediatorLiveData<ButtonData?>?
    fun setPaymentText(text: String?)
    val headerDataLD: MediatorLiveData<HeaderData?>?
    val rvItemsLD: MediatorLiveData<ArrayList<UniversalRvData>>
    /** The currency the page formats amounts in (the customisation API's). */
    val currency: String?
    /** The gift card picked on the page. */
    fun selectCard(cardId: String?)
    fun showLoading()
    fun getProgressLD(): MutableLiveData<*>?
    fun getCounterLD(): MutableLiveData<*>?
    val errorState: MutableLiveData<*>?

    val cartRequestData : GiftCartRequestData?
    fun setCartVisible(visible : Boolean?)
    fun setTitle(text : String?)
    fun setSubtitle(text : String?)
    fun setCornerRadius(radius : Float?)

    /**
     * Turns one tab snippet item and its id into a horizontal snap row; the result is nullable.
     */
    fun getTabSnippetItem(id : Int, item : BaseTabSnippetItem) : HorizontalSnapRvData?
}
