/*
 * Forwards one source into liveData, shaped by type. Type 0 curates a response's header into a
 * list, 1 posts false whatever arrives, and 2 passes NoCvvDetailsData through. Type 3 re-wraps a
 * stories resource, 4 takes the gift card balance header, and any other type takes the order
 * summary's bottom button. Types 4 and the last act only on SUCCESS, and type 0 ignores LOADING.
 * In those cases liveData keeps its previous value.
 */
package com.application.zomato.genericHeaderFragmentComponents

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.NoCvvDetailsData

class LiveDataResourceObserver(
    private val type: Int,
    private val liveData: MutableLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (type) {
            0 -> {
                val it = p0 as Resource<HomeListGenericResponse>
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        val data = it.data

                        val header = data?.header

                        if (header != null) {
                            // Wrapped in a one-item list because curate takes a list. liveData
                            // receives curate's output, not the raw header.
                            liveData.setValue(SearchItemCurator.curate(arrayListOf(header)))
                        } else {
                            // A response without a header, like an error, sets null so the header
                            // is cleared.
                            liveData.setValue(null)
                        }
                    }

                    Resource.Status.ERROR -> {
                        liveData.setValue(null)
                    }

                    else -> {}
                }
            }

            // postValue may be called off the main thread and delivers false to observers later on
            // the main thread. A setValue made in between is overwritten by it.
            1 -> liveData.postValue(false)
            2 -> {
                val data = p0 as NoCvvDetailsData

                // A null input throws on this non-null cast.
                liveData.setValue(data)
            }

            3 -> {
                val resource = p0 as Resource<ZStoriesResponseData>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val storiesData = resource.data

                        // A SUCCESS with null data becomes an error. It uses the resource's
                        // message or, when that is null, the story_no_data_available string.
                        val data = storiesData?.let {
                            Resource.success(it)
                        } ?: Resource.error(resource.message ?: ResourceHelper.getString(R.string.story_no_data_available))
                        liveData.setValue(data)
                    }

                    Resource.Status.ERROR -> {
                        liveData.setValue(
                            Resource.error(resource.message)
                        )
                    }

                    Resource.Status.LOADING -> {
                        liveData.setValue(
                            Resource.loading()
                        )
                    }

                    else -> {}
                }
            }

            4 -> {
                val it = p0 as Resource<GiftCardBalanceApiData>
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        val data = it.data

                        val value = data?.response?.headerData
                        // Null when the data, its response or the headerData is missing, which
                        // clears the previous value.
                        liveData.setValue(value)
                    }

                    else -> {}
                }
            }

            else -> {
                val it = p0 as Resource<GiftCardOrderSummaryApiData>
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        val data = it.data

                        val value = data?.bottomButton
                        // Null when the data or its bottomButton is missing.
                        liveData.setValue(value)
                    }

                    else -> {}
                }
            }
        }
    }
}
