/*
 * Dispatches a retry click to one of many screens. The integer type picks a branch, the branch
 * casts target to the class it expects, and then it tells that object to reload its data. The type
 * and target must match, since a mismatched target throws ClassCastException when clicked. Any
 * type outside 0 to 13 falls to the last branch.
 */
package com.application.zomato.newRestaurant.obp

import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.user.EditProfileCallback
import com.application.zomato.user.EditProfileClickHandler
import com.application.zomato.user.EditProfileRepository
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessFragment
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalFragmentV2VMImpl
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.chat.ChatInitHelper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.history.OrderHistoryFragment
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.commons.network.Resource
import com.zomato.library.mediakit.photos.album.AlbumPresenter
import com.zomato.library.mediakit.photos.photo.fragments.PhotosParentFragment
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoPageVMImpl

class ObpClickListener(
    val target: Any,
    val type: Int
) : ClickableItem {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as ObpBaseFragment).retryLoading()
            }
            1 -> {
                val activity = target as ResMenuCartActivity
                val failureType = SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE
                // Logs a retry-click analytics event, with the failure type's name as its value,
                // before reloading.
                val builder = AnalyticsEventBuilder()
                builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                builder.eventValue = failureType.name
                JumboTracker.trackEvent(builder.build())
                // Nothing is reloaded when the cart view model is null.
                activity.cartViewModel?.reloadData()
            }
            2 -> {
                val viewModel = (target as ProMembershipRefundSuccessFragment).viewModel
                if (viewModel != null) {
                    viewModel.repository.fetchData()
                }
            }
            3 -> {
                val repository = (target as EditProfileClickHandler).repository
                val status = repository.resource.status
                // Skips the refetch while a load is running or after data has loaded, so repeated
                // taps do not start duplicate fetches.
                if (status != Resource.Status.SUCCESS && status != Resource.Status.LOADING) {
                    val data = EditProfileRepository.buildEditProfileData(null)
                    // Publishes a loading resource before the fetch starts, so observers can show
                    // progress until the callback updates the repository.
                    repository.updateResource(Resource.loading(data))
                    repository.profileFetcher.fetch(EditProfileCallback(repository))
                }
            }
            4 -> {
                (target as BeenHereFragment).positionalListFetcher?.refresh()
            }
            5 -> {
                (target as ZomatoPaySuccessFragment).viewModel.repository.fetchData()
            }
            6 -> {
                (target as CrystalFragmentV2VMImpl).getData(true, 0L)
            }
            7 -> {
                val viewModel = target as ProductListingViewModel
                // Retries with the same input kind the screen uses: the query params when
                // useQueryParams is set, otherwise the product listing model. If the chosen input
                // is null, nothing is fetched.
                if (viewModel.useQueryParams) {
                    val queryParams = viewModel.queryParams
                    if (queryParams != null) {
                        viewModel.fetchWithQueryParams(queryParams)
                    }
                } else {
                    val productListingModel = viewModel.productListingModel
                    if (productListingModel != null) {
                        viewModel.fetchWithProductListingModel(productListingModel)
                    }
                }
            }
            8 -> {
                (target as ChatInitHelper).retryInit()
            }
            9 -> {
                (target as FullScreenVideoPlayer0ViewModel).dataProvider.provideData()
            }
            10 -> {
                val activity = target as UserAddressesActivity
                // Shows the progress view and hides the no-data view before fetching, so the
                // screen reflects the retry at once.
                activity.findViewById<View>(R.id.progress_container).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.orders_no_data_container).visibility = View.GONE
                activity.fetchAddresses()
            }
            11 -> {
                val fragment = target as OrderHistoryFragment
                // When the presenter is null, the click does nothing.
                fragment.presenter?.fetchOrders(fragment.arguments)
            }
            12 -> {
                (target as AlbumPresenter).repository.loadAlbums()
            }
            13 -> {
                (target as PhotosParentFragment).photosPresenter?.refresh()
            }
            else -> {
                // Every other value, including negative types, lands here, so the target must be a
                // PayInfoPageVMImpl.
                val vm = target as PayInfoPageVMImpl
                vm.fetchData(null)
            }
        }
    }

}
