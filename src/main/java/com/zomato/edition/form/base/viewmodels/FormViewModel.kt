/*
 * Wraps a form repository and builds LiveData for a view from it. getLoadingLiveData merges the
 * get-response, post-response and selection-form streams into one MediatorLiveData of overlay
 * state. FormResultObserver handles the get stream and inline lambdas handle the other two.
 * getPostResponseLiveData passes the repository's post response through ChatEventTracker.map.
 */
package com.zomato.edition.form.base.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.edition.form.base.models.FormGetRequestModel
import com.zomato.edition.form.base.repo.FormRepoContract
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel
import payments.zomato.upibind.sushi.data.ChatEventTracker

class FormViewModel<GetRequest: FormGetRequestModel,
        GetResponse: APIResponseInterface,
        PostRequest: FormPostRequestModel,
        PostResponse: APIResponseInterface>(val repository: FormRepoContract<GetRequest, GetResponse, PostRequest, PostResponse>){

    // Post responses are passed through a mapping transformation
    fun getPostResponseLiveData(): MediatorLiveData<*> {
        return ChatEventTracker.map(repository.getPostResponse(), androidx.room.b(17))
    }

    /**
     * Each call builds a fresh mediator with its own three source subscriptions. The sources are
     * observed only while that mediator has an active observer.
     */
    fun getLoadingLiveData(onError: () -> Unit): MediatorLiveData<NitroOverlayData> {
        return MediatorLiveData<NitroOverlayData>()
                .also { liveData ->
                    liveData.addSource(
                            repository.getFormGetResponse(),
                           FormResultObserver(this, liveData, onError))
                    // Post-response statuses drive only the loading state, and an error here shows
                    // no error overlay.
                    liveData.addSource(
                            repository.getPostResponse(),
                            {
                                when(it.status){
                                    Resource.Status.LOADING -> EditionTSPUtils.setLoadingState(true, liveData)
                                    Resource.Status.SUCCESS -> EditionTSPUtils.setLoadingState(false, liveData)
                                    // A post error clears the overlay with null instead of
                                    // building error overlay data.
                                    Resource.Status.ERROR -> { liveData.postValue(null) }
                                    else -> { liveData.postValue(null)}
                                }
                            })
                    // The selection-form stream mirrors the get stream's loading handling, but it
                    // builds its error overlay inline.
                    liveData.addSource(
                            repository.getSelectionForm(),
                            {
                                when(it.status){
                                    Resource.Status.LOADING -> EditionTSPUtils.setLoadingState(true, liveData)
                                    Resource.Status.SUCCESS -> EditionTSPUtils.setLoadingState(false, liveData)
                                    // Unlike FormResultObserver, it.message is passed as is with
                                    // no generic fallback, so a null message reaches
                                    // createErrorOverlayData.
                                    Resource.Status.ERROR -> { liveData.postValue(EditionTSPUtils.Companion.createErrorOverlayData(it.message, "", onError)) }
                                    else -> { liveData.postValue(null)}
                                }
                            })
                }
    }
}
