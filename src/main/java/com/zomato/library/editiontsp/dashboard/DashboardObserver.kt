/*
 * Watches a dashboard Resource and, on success only, converts its data with
 * EditionDashboardViewModel.toDashboardModel and posts the model to the shared mediator; other
 * statuses post nothing.
 */
package com.zomato.library.editiontsp.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse

class DashboardObserver(
    val mutableLiveData: MediatorLiveData<Any?>,
    val editionDashboardViewModel: EditionDashboardViewModel,
    val key: Int
) : Observer<Resource<EditionDashboardResponse>> {

    override fun onChanged(dashboardResponse: Resource<EditionDashboardResponse>) {
        // The key picks a branch, but both branches post the same model, so every key behaves
        // alike.
        when (key) {
              0 -> {
                  if (dashboardResponse.status == Resource.Status.SUCCESS) {
                      // postValue hands off to the main thread, so if several successes arrive
                      // before it runs, only the last is delivered.
                      mutableLiveData.postValue(EditionDashboardViewModel.toDashboardModel(dashboardResponse.data))
                  }
              }

              else -> {
                  if (dashboardResponse.status == Resource.Status.SUCCESS) {
                      mutableLiveData.postValue(EditionDashboardViewModel.toDashboardModel(dashboardResponse.data))
                  }
              }
        }
    }
}
