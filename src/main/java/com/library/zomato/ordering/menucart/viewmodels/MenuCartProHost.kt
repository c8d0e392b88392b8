/*
 * Declares what a cart host offering the pro membership must provide: access to the cart
 * repositories, callbacks that change pro state, and many observable event streams for the views.
 * Because it extends ApiResultListener and LocationUpdateListener, every implementer must also
 * handle those callbacks. Inputs come in through resolveAction, onActivityResult,
 * onGoldPlanSelected and onItemsSelected, while views observe the event properties. Work tied to
 * the host can be launched in the scope returned by getViewModelScope.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.api.ApiResultListener
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.location.LocationUpdateListener
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope

interface MenuCartProHost : ApiResultListener, LocationUpdateListener {
    val apiRepository: CartSharedModel
    /**
     * Nullable, unlike apiRepository, so callers must handle a host that has no
     * MenuCartRepository.
     */
    fun getRepository(): MenuCartRepository?
    fun saveCart()
    fun onActivityResult(result: ActivityResultData)
    fun onGoldPlanSelected(result: GoldPlanResult)
    fun resetProState()
    fun onPageRefreshed(data: MenuRefreshPageData?)
    fun setProCheckoutEnabled(enabled: Boolean)
    fun showProBanner()
    fun resolveAction(actionData: ActionItemData)
    fun showProMessage(message: String?)
    val isProEligible: Boolean
    /**
     * Star-projected, so through this type setValue accepts only Nothing. Holders can observe it
     * and receive values as Any?, but cannot post to it without a cast.
     */
    val mediatorLiveData: MutableLiveData<*>
    val proSaveEvent: EventLiveData<*>
    fun getProSaveAmount(): Double?
    val proErrorEvent: LiveData<ConsumableEvent<Any>>
    val genericEvent: LiveData<ConsumableEvent<Any>>
    fun isProMembershipAdded(): Boolean
    val dineoutEvent: EventLiveData<*>
    val cartEvent: EventLiveData<*>
    val navigationEvent: EventLiveData<*>
    val dismissEvent: LiveData<ConsumableEvent<Any>>
    val loadingEvent: EventLiveData<*>
    val resourceStatusEvent: LiveData<ConsumableEvent<Resource.Status>>
    val instructionsEvent: LiveData<ConsumableEvent<List<InstructionData>>>
    fun getViewModelScope(): CoroutineScope
    fun getLocationSearchConfig(): LocationSearchActivityStarterConfig?
    val actionItemEvent: LiveData<ConsumableEvent<ActionItemData>>
    /**
     * Null when there is no saved Bundle, so readers must check before restoring anything from it.
     */
    val savedState: Bundle?
    val activityResultEvent: MutableLiveData<ConsumableEvent<ActivityResultData>>
    fun setResourceStatus(status: Resource.Status)
    val voidEvent: LiveData<ConsumableEvent<Any>>
    fun start()
    fun onItemsSelected(items: ArrayList<InstructionData>)
}
