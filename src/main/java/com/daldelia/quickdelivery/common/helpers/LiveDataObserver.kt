/*
 * Forwards emissions from different sources into one MediatorLiveData, with the integer type
 * choosing how each value is read and what is written. Type 0 merges a Boolean into a
 * CartButtonState, types 2 to 4 unwrap a network Resource and write one field of it, and type 1
 * and any unlisted type write a Boolean.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.zomato.commons.network.Resource

class LiveDataObserver(
    private val liveData: MediatorLiveData<Any?>,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Any type other than 0 to 4 posts true while the Resource is loading and false for every
        // other status.
        when (type) {
            0 -> {
                // Uses setValue, so type 0 must fire on the main thread; the strip and cart flags
                // are kept from the current value, or false when it is null, and only the third
                // argument comes from t, which must be a Boolean.
                this.liveData.value = CartButtonState(
                    (this.liveData.value as CartButtonState?)?.isStripVisible ?: false,
                    (this.liveData.value as CartButtonState?)?.isCartVisible ?: false,
                    t as Boolean
                )
            }
            1 -> {
                // Posts false whatever t holds.
                liveData.postValue(false)
            }
            2 -> {
                val data = t as Resource<FeedbackResponse>
                val headerText = data.data?.pageTitle?.text
                // A null or empty title leaves the mediator unchanged.
                headerText?.takeIf { it.isNotEmpty() }?.let {
                    liveData.postValue(it)
                }
            }
            3 -> {
                val data = t as Resource<GiftCardBalanceApiData>
                when(data.status) {
                    // Only a success writes, a success with no data writes null, and every other
                    // status is ignored; type 4 follows the same rule.
                    Resource.Status.SUCCESS -> {
                        liveData.value = data.data?.errorSnippetData
                    }
                    else -> Unit
                }

            }
            4 -> {
                val data = t as Resource<GiftCardLandingPageData>
                when(data.status) {
                    Resource.Status.SUCCESS -> {
                        liveData.value = data.data?.headerData
                    }
                    else -> Unit
                }
            }
            else ->
                liveData.postValue((t as Resource<Any?>).status == Resource.Status.LOADING)
        }

    }
}
