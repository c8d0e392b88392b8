/*
 * Copies each value from a source LiveData into a MediatorLiveData, with flag choosing how the
 * value is converted. A value can be cleared, passed through after a cast, reduced to a loading or
 * error state, or taken from the data of a successful Resource. One observer serves a single flag,
 * and the mediator it writes to must hold the type that branch produces. Flags 0 and 1 post the
 * value, while the others set it directly and so need main-thread delivery.
 */
package com.library.zomato.ordering.crystal.tips

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.network.Resource
import kotlin.Pair

class TipsCartObserver(private val type: MediatorLiveData<Any?>,
                             private val flag : Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        //Branch based on different use cases of liveData
        when(flag){
            // The incoming value is ignored and null is always posted.
            0 -> {
                type.postValue(null)
            }

            1 -> {
                type.postValue(value as DineCheckoutCartPageModel?)
            }

            2 -> {
                // The value must be a non-null Resource or the cast throws, and any non-success
                // status sets true, so LOADING gives true.
                when ((value as Resource<*>).status) {
                    Resource.Status.SUCCESS -> {
                        type.value = false
                    }
                    else -> {
                        type.value = true
                    }
                }
            }

            3-> {
                // LOADING with null data gives 3 and ERROR gives 1. Anything else gives 0,
                // including a null value, SUCCESS, and LOADING that already has data.
                val responseValue = value as Resource<*>?
                type.value = when  {
                    responseValue?.status == Resource.Status.LOADING && (responseValue.data == null) ->  3
                    responseValue?.status == Resource.Status.ERROR -> 1
                    else -> 0
                }
            }
            4-> {
                // A null value gives false, so the mediator is true only while loading.
                val responseValue = value as Resource<*>?
                type.value = responseValue?.status == Resource.Status.LOADING
            }

            5-> {
                type.value = value as Pair<*, *>?
            }
            6-> {
                type.value = value as MenuItemPayload?
            }
            7-> {
                // Non-success states leave the mediator unchanged, so it keeps its last list,
                // while a success with null data sets null.
                when((value as Resource<*>).status) {
                    Resource.Status.SUCCESS -> {
                        type.value = (value.data as GiftCardBalanceApiData?)?.response?.transactionsData
                    }
                    else -> {}
                }
            }

            8 -> {
                when((value as Resource<*>).status){
                    Resource.Status.SUCCESS -> {
                        type.value = (value.data as GiftCardOrderSummaryApiData?)?.bottomButton
                    }
                    else -> {}
                }
            }
            else -> {
                // Any flag above 8, or a negative one, lands here and is read as customisation
                // data.
                when((value as Resource<*>).status){
                    Resource.Status.SUCCESS -> {
                        type.value = (value.data as GiftCardCustomisationApiData?)?.header
                    }
                    else -> {}
                }
            }
        }
    }
}
