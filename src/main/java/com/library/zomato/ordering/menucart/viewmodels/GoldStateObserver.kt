/*
 * Turns each value from an observed LiveData into an update on a MediatorLiveData or a side effect
 * on the menu view model. The branch is fixed at construction by [mode]. Mode 0 wraps each action
 * item with the restaurant id and the pro-member flag and emits it as a new ConsumableEvent. Any
 * other mode reads the value as a GoldState and Int pair. An unlock in progress only posts the
 * unlock popup event; any other state updates the view model's gold state and forwards gold data
 * that the menu helper derives.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData

// mode 0 observes gold action items, mode 1 observes gold state pairs.
class GoldStateObserver private constructor(
    val mode: Int,
    val output: MediatorLiveData<Any?>,
    val viewModel: MenuFragmentViewModelImpl
) : Observer<Any?> {

    /**
     * Passing the output first selects mode 0; the cast only changes the generic type so that
     * values can be assigned to it.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(output: MediatorLiveData<*>, viewModel: MenuFragmentViewModelImpl) : this(0, output as MediatorLiveData<Any?>, viewModel)

    /**
     * Passing the view model first selects mode 1, so the two constructors differ only in the
     * order of their arguments.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(viewModel: MenuFragmentViewModelImpl, output: MediatorLiveData<*>) : this(1, output as MediatorLiveData<Any?>, viewModel)

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val resId = viewModel.menuRepository.resId
                val isProMemberLoggedIn = viewModel.menuRepository.isProMember
                // A null value passes this cast, but a value of any other type throws
                // ClassCastException.
                val buttonData = value as ActionItemData?
                val buttonInfo = GoldActionData(buttonData, 1)
                val goldActionWithTrackingData = GoldActionWithTrackingData(
                    resId,
                    isProMemberLoggedIn,
                    buttonInfo
                )
                output.value = ConsumableEvent(goldActionWithTrackingData)
            }
            else -> {
                val pair = value as Pair<*, *>?
                val state = pair?.first as GoldState?
                if (state == GoldState.UNLOCK_IN_PROGRESS) {
                    // This branch runs only with a non-null pair, because a null pair gives a null
                    // state; that is why pair!! below holds. Both popup texts come from the menu's
                    // gold UI config and may be null.
                    viewModel.goldUnlockPopupEvent.value = ConsumableEvent(
                        GoldUnlockPopupData(
                            viewModel.menuRepository.userName,
                            viewModel.menuRepository.menuInfo?.goldData?.goldUiConfig?.orderUnlockMessage?.text,
                            viewModel.menuRepository.menuInfo?.goldData?.goldUiConfig?.orderSdkGoldUnlockingTitle?.text,
                            (pair!!.second as Int)
                        )
                    )
                } else {
                    // When the Int is 5 or 6, the menu is refreshed and checkout is enabled before
                    // the new state is stored. A non-Int second value throws here.
                    if (pair != null && ((pair.second as Int) == 6 || (pair.second as Int) == 5)) {
                        viewModel.refreshMenu()
                        viewModel.setCheckoutEnabled(true)
                    }
                    @Suppress("UNCHECKED_CAST")
                    viewModel.updateGoldState(pair as Pair<GoldState, Int>?)

                    val goldPair = viewModel.menuHelper.getOrderGoldStateData(
                        viewModel.menuRepository.menuInfo,
                        if (pair != null && pair.first != null) pair.first as GoldState else null
                    )

                    goldPair?.let { data ->
                        if (pair == null || pair.first == null || (pair.first as GoldState) != GoldState.UNLOCK_IN_PROGRESS || (pair.second as Int) == 1) {
                            output.value = data
                        }
                    }
                }
            }
        }
    }
}
