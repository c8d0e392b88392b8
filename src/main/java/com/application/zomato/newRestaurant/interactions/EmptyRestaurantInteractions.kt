/*
 * A no-op implementation of RestaurantInteractions. Every getter returns null, every callback has
 * an empty body, and the class keeps no state. It can be passed where a RestaurantInteractions is
 * required but events should have no effect. Code using it must already handle null from each
 * getter rather than assume a value.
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

/**
 * The class has no fields, so one instance behaves the same as any other and may be shared.
 */
class EmptyRestaurantInteractions : RestaurantInteractions {
    override fun getViewModel(): ItemResInfoBarViewModel? = null

    override fun shareRestaurant(shareData: ShareData?) {
    }

    override fun getRestaurantConfig(): RestaurantActivityListener? {
        return null
    }

    override fun getRestaurantFragment(): RestaurantFragment? {
        return null
    }

    override fun getRestaurantMetaData(): RestaurantMetaData? {
        return null
    }

    /**
     * The click is dropped; neither the button data nor the list is read.
     */
    override fun onButtonClicked(buttondata: ButtonData?, list: List<Any>) {
    }

    override fun onItemSelected(position: Int) {
    }

    override fun updateImages(images: List<String>?) {
    }

    override fun openReviewsScreen(URI_PREFIX_REVIEWS: String?) {
    }

    override fun onLinkClicked(link: String?) {
    }

    override fun onCardClicked(card: String) {
    }

    override fun removeFloatingWidget(floatingWidget: FloatingWidget?) {
    }

    override fun showFloatingWidget(frameLayout: CoordinatorLayout?, floatingWidget: FloatingWidget?) {
    }

    override fun onRetry() {
    }

    /**
     * No bottom sheet is shown for any BottomSheetType, and the data string is ignored.
     */
    override fun showBottomSheet(bottomSheetType: BottomSheetType, data: String?) {
    }

    override fun getResId(): String? = null

    /**
     * This returns null, not 0, so a caller must not treat the result as a valid index.
     */
    override fun getSelectedIndex(): Int? = null

    override fun onTagsSelected(tags: MutableList<String>?) {
    }

    override fun onLoadComplete() {
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData?) {
    }

    override fun getRestaurantDomainData(): RestaurantDataListener? = null

    override fun getRepository(): RestaurantSearchData? = null

    /**
     * Nothing is shown, so a caller waiting on a choice from this list never receives one through
     * this class.
     */
    override fun showOptionsList(title: String?, message: String?, items: ArrayList<*>, isMultiSelectQuestion: Boolean) {
    }

    override fun onTabSelected(position: Int) {
    }

    override fun onBottomActionClicked(actionItemData: ActionItemData) {
    }

    override fun onSecondaryActionClicked(actionItemData: ActionItemData) {
    }

    /**
     * Both fragment getters return null, so anything that needs a fragment, such as its context,
     * must skip its work.
     */
    override fun getHostFragment(): Fragment? = null

    override fun onLoadCallBack() {
    }

    override fun getFloatingWidget(): FloatingWidget? {
        return null
    }
}
