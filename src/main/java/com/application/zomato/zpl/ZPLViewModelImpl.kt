/*
 * Holds the landing page state as LiveData for ZPLFragment. fetchLandingPageApiData runs the
 * repository call in viewModelScope and sets loading, error, rows and button in turn. makeApiCall
 * turns ActionExecutor's listener callbacks into Resources on ctaCallLD, which is the only source
 * added to ctaResultLD. handleCartResource maps such a Resource to the button's enabled state and
 * the mediator's value.
 */
package com.application.zomato.zpl

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.feedingindia.cartPage.domain.CartChangeObserver
import com.library.zomato.ordering.home.curator.HomeCurator
import com.library.zomato.ordering.utils.ActionExecutor
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * Loads the landing page into rows and its bottom button, and posts the button's call; a call
 * that succeeds reloads the page, since joining changes it.
 */
class ZPLViewModelImpl(
    private val repository: ZPLRepository = ZPLRepository()
) : ViewModel(), ZPLViewModel {

    companion object {
        /** The bottom button's call resource reaching [mediator]: its answer, null on failure. */
        @JvmStatic
        fun handleCartResource(viewModel: ZPLViewModelImpl, mediator: MediatorLiveData<Any?>, resource: Resource<Any?>?) {
            // A null resource changes nothing.
            resource ?: return
            when (resource.status) {
                // buttonEnabledLD turns false while the call runs, and both endings set it back to
                // true.
                Resource.Status.LOADING -> viewModel.buttonEnabledLD.value = false
                Resource.Status.SUCCESS -> {
                    viewModel.buttonEnabledLD.value = true
                    mediator.value = resource.data
                    // The answer is published before the reload starts, so observers get it while
                    // the old page is still in place.
                    viewModel.fetchLandingPageApiData()
                }
                Resource.Status.ERROR -> {
                    viewModel.buttonEnabledLD.value = true
                    // A failure publishes null even when the failure carried a response, so the
                    // fragment only restores the button and runs no action.
                    mediator.value = null
                }
            }
        }
    }

    /**
     * The curator turns the page's snippet responses into adapter rows.
     */
    private val curator = HomeCurator()
    private val ctaCallLD = MutableLiveData<Resource<Any?>>()

    override val loadingLD = MutableLiveData<Boolean>()
    override val errorLD = MutableLiveData<Boolean>()
    override val itemsLD = MutableLiveData<List<UniversalRvData>>()
    override val buttonDataLD = MutableLiveData<ButtonData>()
    override val buttonEnabledLD = MutableLiveData<Boolean>()
    override val ctaResultLD = MediatorLiveData<Any?>().also {
        it.addSource(ctaCallLD, CartChangeObserver(this, 6, it))
    }

    override fun fetchLandingPageApiData() {
        // loadingLD is true before the coroutine starts and turns false once the repository
        // returns, whatever the outcome.
        loadingLD.value = true
        viewModelScope.launch {
            val resource = repository.fetchLandingPage(emptyMap())
            loadingLD.value = false
            val response = resource.data
            // On failure, or on a success with no body, only errorLD changes; the rows and the
            // button keep what the last good load set.
            if (resource.status != Resource.Status.SUCCESS || response == null) {
                errorLD.value = true
                return@launch
            }
            errorLD.value = false
            itemsLD.value = curator.curate(response.results)
            // A page with no bottom button leaves the earlier button data and enabled state
            // unchanged.
            response.bottomButton?.let {
                buttonDataLD.value = it
                // Only an isActionDisabled of 1 disables the button; for example, 0 or null leaves
                // it enabled.
                buttonEnabledLD.value = it.isActionDisabled != 1
            }
        }
    }

    override fun makeApiCall(data: ApiCallActionData) {
        ActionExecutor.executeApiCall(data, object : ApiCallActionListener {
            override fun onStarted() {
                ctaCallLD.value = Resource.loading()
            }

            override fun onSuccess(response: ApiCallActionResponse?) {
                ctaCallLD.value = Resource.success(response)
            }

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                // The failure's response travels as the error's data, and its message becomes the
                // error message.
                ctaCallLD.value = Resource.error(response?.message, response)
            }
        })
    }
}
