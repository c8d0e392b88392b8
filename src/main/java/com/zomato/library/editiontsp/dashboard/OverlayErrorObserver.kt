/*
 * Watches a dashboard Resource and posts one of two things to a shared mediator, chosen once by
 * the constructor. In error mode it builds an overlay whose retry action is an
 * OverlayErrorRetryAction on the view model, but only when the view model already holds both error
 * and overlayError. In loading mode it posts a Boolean on every emission, whatever the status.
 */
package com.zomato.library.editiontsp.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.misc.EditionTSPUtils

class OverlayErrorObserver : Observer<Resource<EditionDashboardResponse>> {

    // 0 posts the error overlay, 1 posts the loading state
    val key: Int
    val mutableLiveData: MediatorLiveData<Any?>
    val editionDashboardViewModel: EditionDashboardViewModel

    /**
     * Putting the mediator first selects loading mode; the two constructors differ only in
     * parameter order, so swapping the arguments switches the behaviour.
     */
    constructor(
        mutableLiveData: MediatorLiveData<Any?>,
        editionDashboardViewModel: EditionDashboardViewModel
    ) {
        key = 1
        this.mutableLiveData = mutableLiveData
        this.editionDashboardViewModel = editionDashboardViewModel
    }

    constructor(
        editionDashboardViewModel: EditionDashboardViewModel,
        mutableLiveData: MediatorLiveData<Any?>
    ) {
        key = 0
        this.editionDashboardViewModel = editionDashboardViewModel
        this.mutableLiveData = mutableLiveData
    }

    override fun onChanged(dashboardResponse: Resource<EditionDashboardResponse>) {
        when (key) {
              0 -> {
                  if (editionDashboardViewModel.error != null && editionDashboardViewModel.overlayError != null) {
                      // The message is taken from this emission rather than from the stored error
                      // model, and falls back to the generic error string.
                      val message: String = dashboardResponse.message ?: ResourceHelper.getString(
                            R.string.error_generic)

                      val otherData = EditionTSPUtils.createErrorOverlayData(
                          message,
                          "",
                          OverlayErrorRetryAction(editionDashboardViewModel)
                      )
                      mutableLiveData.postValue(otherData)
                  }
              }

              else -> {
                  // isFirstLoad is the flag DashboardItemsMapper sets to false on loading and to
                  // true on success or error, so this posts true only while both flags hold.
                  mutableLiveData.postValue(
                      editionDashboardViewModel.isFirstLoad
                              && editionDashboardViewModel.isRefreshing
                  )
              }
        }
    }
}
