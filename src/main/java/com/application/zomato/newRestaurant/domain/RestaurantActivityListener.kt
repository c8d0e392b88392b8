/*
 * Declares the screen-side actions a restaurant page can ask for: calling or dialing a number,
 * playing video, showing alerts and timing popups, copying an address, opening reviews and
 * checking the network. It extends RestaurantBaseListener, and RestaurantActivityListenerImpl
 * carries these actions out against an activity it holds.
 */
package com.application.zomato.newRestaurant.domain

import com.application.zomato.newRestaurant.listeners.RestaurantBaseListener
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderTimingsData
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.restaurantModals.ReviewTag

interface RestaurantActivityListener : RestaurantBaseListener {

    /**
     * Contact and booking data are nullable; the implementation still splits whatever phone value
     * it gets and picks between a direct call and a popup.
     */
    fun showCallFragment(
        restaurantId: Int,
        restaurantContact: RestaurantContactNextPageData?,
        bookingData: BookingItemModelData?
    )

    fun playVideo(videoData: BaseVideoData?, playbackInfo: PlaybackInfo?)

    /**
     * RestaurantActivityListenerImpl returns false here when no activity is attached.
     */
    fun isNetworkAvailable(): Boolean

    fun dialPhoneNumber(phoneNumber: String?)

    fun showAlertDialog(data: AlertActionData)

    fun showToast()

    fun copyLocationToClipboard(address: String?)

    fun openReviewDisplay(restaurantId: Int, reviewTag: ReviewTag?)

    fun showTimingsPopup(timingObject: RestaurantHeaderTimingsData)
}
