/*
 * Defines what restaurant page code can ask of, and report to, the object implementing it. The
 * getters expose a view model, fragments, metadata, config, a repository and a floating widget.
 * The other methods carry events such as tab and item selection, button, link and card clicks,
 * retries, bottom sheet and option list requests, and load completion. Every getter has a nullable
 * return type, so callers need a null branch; EmptyRestaurantInteractions returns null from each
 * of them.
 */
package com.application.zomato.newRestaurant.interactions

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.application.zomato.newRestaurant.domain.RestaurantActivityListener
import com.application.zomato.newRestaurant.domain.RestaurantDataListener
import com.application.zomato.newRestaurant.repository.RestaurantSearchData
import com.application.zomato.newRestaurant.view.RestaurantFragment
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarViewModel
import com.application.zomato.newRestaurant.widgets.floating.FloatingWidget
import com.library.zomato.ordering.data.RestaurantMetaData
import com.library.zomato.ordering.data.ShareData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zdatakit.restaurantModals.BottomSheetType

interface RestaurantInteractions {
    fun getViewModel(): ItemResInfoBarViewModel?
    fun onTabSelected(position: Int)
    fun shareRestaurant(shareData: ShareData?)
    /**
     * The Int is nullable, so an implementation can report "no selection" as null rather than as a
     * sentinel index.
     */
    fun getSelectedIndex(): Int?
    fun getRestaurantFragment(): RestaurantFragment?
    fun onButtonClicked(buttondata: ButtonData?, list: List<Any>)
    fun onItemSelected(position: Int)
    fun updateImages(images: List<String>?)
    fun openReviewsScreen(URI_PREFIX_REVIEWS: String?)
    fun onLinkClicked(link: String?)
    fun onCardClicked(card: String)
    fun removeFloatingWidget(floatingWidget: FloatingWidget?)
    fun showFloatingWidget(frameLayout: CoordinatorLayout?, floatingWidget: FloatingWidget?)
    fun onRetry()
    fun showBottomSheet(bottomSheetType: BottomSheetType, data: String?)
    fun getResId(): String?
    fun onTagsSelected(tags: MutableList<String>?)
    fun onLoadComplete()
    fun onRatingInfoClicked(actionItemData: ActionItemData?)

    fun getRestaurantDomainData(): RestaurantDataListener?
    fun getRepository(): RestaurantSearchData?

    fun showOptionsList(
            title: String?,
            message: String?,
            items: ArrayList<*>,
            isMultiSelectQuestion: Boolean
    )

    /**
     * Both of these take a non-null ActionItemData, unlike onRatingInfoClicked, which accepts
     * null.
     */
    fun onBottomActionClicked(actionItemData: ActionItemData)
    fun onSecondaryActionClicked(actionItemData: ActionItemData)

    /**
     * Returns a plain Fragment, separate from getRestaurantFragment, which is typed as
     * RestaurantFragment.
     */
    fun getHostFragment(): Fragment?
    fun onLoadCallBack()
    fun getFloatingWidget(): FloatingWidget?
    fun getRestaurantConfig(): RestaurantActivityListener?
    fun getRestaurantMetaData(): RestaurantMetaData?
}
