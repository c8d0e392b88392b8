/*
 * Defines the callbacks a restaurant view model uses to push data and navigation requests to its
 * host screen, on top of RestaurantViewModelListener. The open-screen methods each take an
 * optional Bundle of extras. The setters for location, name, menu items and rating count also
 * carry a restaurant id, so the host can tie each value to one restaurant.
 */
package com.application.zomato.newRestaurant.domain

import android.os.Bundle

import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.models.BookingDetails
import com.zomato.commons.ZLatLng
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewModelListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zdatakit.restaurantModals.Review

import java.util.ArrayList

/**
 * Callbacks from the restaurant view model to its screen; the screens' extras may be null.
 */
interface RestaurantDataListener : RestaurantViewModelListener {
    /**
     * The two integer codes are passed alongside the tag list as they stand; the list itself may
     * be null.
     */
    fun setTags(tags: ArrayList<String>?, expediaCode: Int, dotontCode: Int)
    fun openReservationScreen(extras: Bundle?)
    fun openTimingsScreen(extras: Bundle?)
    fun openDeliveryScreen(extras: Bundle?)
    fun showError(msg: String?)
    fun openReviewsScreen(extras: Bundle?)
    fun openOrderScreen(extras: Bundle?)
    /**
     * Latitude arrives as a Double but longitude as a nullable String, so an implementation has to
     * handle the two types differently.
     */
    fun setLocation(resId: Int, resLat: Double, resLon: String?, resLocName: String?)
    fun openGalleryScreen(extras: Bundle?)
    fun openSearchScreen(extras: Bundle?)
    /**
     * The value set here is what getSourceName is expected to hand back.
     */
    fun setSourceName(sourceName: String?)
    fun getSourceName(): String?
    fun setRestaurantName(resId: Int, resName: String?)
    fun addReview(review: Review)
    fun setMenuItems(resId: Int, items: ArrayList<String>)
    fun openPhotosScreen(extras: Bundle?)
    fun showMessage(message: String)
    /**
     * Both the restaurant id and the rating count Bundle are nullable here, unlike the Int ids in
     * the other setters.
     */
    fun setRatingCount(resId: Int?, ratingCount: Bundle?)
    fun showTabularSheet(data: TabularBottomSheetData)
    fun showRedCard(data: RedData, extras: Bundle?)
    fun refreshPage()
    fun openMenuScreen(extras: Bundle?)
    /**
     * imageUrl defaults to null, so Kotlin callers may leave it out.
     */
    fun showRestaurantDialog(
            resId: Int,
            resName: String?,
            resLocation: String?,
            ratings: Int,
            isLiked: Boolean,
            imageUrl: String? = null
    )

    fun showRestaurantInfo(resId: Int, resName: String?, resInfo: Map<String, String>?)
    /**
     * Booking data is required here, while the extras and url may be null.
     */
    fun openBookingScreen(bookingData: BookingItemModelData, extras: Bundle?, url: String?)
    fun showBookingDetails(bookingDetails: BookingDetails)
    fun showMap(latLng: ZLatLng)
    /**
     * Items and title may be null, and the ButtonData is passed along with them for the dialog.
     */
    fun showButtonsDialog(items: Array<String>?, title: String?, buyOneGetOneData: ButtonData?)
    fun showCollection(collection: CollectionData)
    fun bindMetaData(data: RestaurantMetaDataHolder)
}
