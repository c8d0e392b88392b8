package com.application.zomato.app.orderkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.app.LoginHelper
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.zdatakit.restaurantModals.Review

/**
 * The app's side of the ordering kit ([OrderSDK]'s communicator, listener and config), set at
 * start: links open through the app's router as [OrderKitNavigatorImpl] opens them, login opens the
 * app's login page, a placed order opens its tracking page and an edited review the review writer.
 */
class AppOrderSdkCommunicator(private val navigator: OrderKitNavigatorImpl) :
    OrderSDK.Communicator, OrderSDK.Listener, OrderSDK.SdkConfig {

    override fun openDeeplink(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) return
        navigator.openDeepLink(activity, url)
    }

    override fun openDeeplinkForResult(activity: Activity?, url: String?, requestCode: Int) {
        if (activity == null || url.isNullOrEmpty()) return
        navigator.openDeepLinkForResult(activity, url, requestCode)
    }

    /** The kit already stored the version the prompt was dismissed at; the app keeps nothing more. */
    override fun onAppRatingDismissed(activity: Activity?) {}

    /** The pay cart's fragment is built by the app's [OrderKitNavigatorImpl.openMenuCart]; nothing to do before. */
    override fun preparePayCart() {}

    override fun openLogin(context: Context, source: String) {
        LoginHelper.openLogin(false, context as? Activity, source, null)
    }

    /** The order placed from the cart: its tracking page, for the tab ("tab_id") the server answered. */
    override fun openOrderFlow(activity: Activity, bundle: Bundle?) {
        val intent = Intent(activity, CrystalActivityV2::class.java)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra("tabId", bundle?.getString("tab_id"))
        activity.startActivity(intent)
    }

    override fun openEditReview(activity: Activity, resId: Int, review: Review) {
        WriteReviewActivity.startWriteReview(activity, resId, review.rating, review.reviewId, "order_page")
    }

    override fun isInAppUpdateEnabled(): Boolean = navigator.shouldShowInAppUpdate()
}
