/*
 * Turns a dashboard network Resource into recycler-view rows and updates state on the view model
 * along the way. The key fixes the mode for the mapper's lifetime. With key 0, only a success is
 * handled: its items go through EditionListHelper and are also appended to the view model's items
 * list. With any other key, each status writes isFirstLoad, a success returns transformed rows, an
 * error stores an error model on the view model, and loading returns nothing.
 */
package com.zomato.library.editiontsp.dashboard

import androidx.arch.core.util.Function
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class DashboardItemsMapper(
    val editionDashboardViewModel: EditionDashboardViewModel,
    val key: Int
) : Function<Resource<EditionDashboardResponse>, List<UniversalRvData>?> {

      override fun apply(dashboardResponse: Resource<EditionDashboardResponse>): List<UniversalRvData>? {
          // Starts as null and is assigned only in the success branches, so callers must read null
          // as "no rows" rather than as an empty list.
          var UniversalRvDataList: List<UniversalRvData>? = null

            when(key) {

                  0 ->  {
                      if (dashboardResponse.status == Resource.Status.SUCCESS) {
                          val helper = EditionListHelper(EditionDashboardInteraction())
                          UniversalRvDataList = helper.transformItems(
                              dashboardResponse.data?.items
                          )

                          // Appends rather than replaces, so each successful emission in this mode
                          // grows the view model's list; the ?. skips the call when items is null.
                          editionDashboardViewModel.items?.addAll(UniversalRvDataList)
                      }
                  }


                  else ->  {

                      when (dashboardResponse.status) {

                          Resource.Status.SUCCESS -> {

                              (editionDashboardViewModel)
                                  .isFirstLoad = true
                              val helper = EditionListHelper(EditionDashboardInteraction())
                              UniversalRvDataList = helper.transformItems(
                                  dashboardResponse.data?.items
                              )
                          }

                          Resource.Status.ERROR -> {

                              (editionDashboardViewModel)
                                  .isFirstLoad = true
                                        // Falls back to the generic error string when the response
                                        // has no message; both overlay observers check this error
                                        // field before they post an overlay.
                                        val errorModel = EditionDashboardErrorModel(
                      description = TextData((dashboardResponse.message ?: ResourceHelper.getString(
                            R.string.error_generic)))
                              )
                              editionDashboardViewModel.error = errorModel
                          }

                          // Loading clears isFirstLoad, which the overlay observers combine with
                          // isRefreshing when they post the loading state.
                          Resource.Status.LOADING -> {

                              (editionDashboardViewModel)
                                  .isFirstLoad = false
                          }
                      }
                  }
              }
        return UniversalRvDataList
    }
}
