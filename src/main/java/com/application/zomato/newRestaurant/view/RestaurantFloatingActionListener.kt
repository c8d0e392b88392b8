/*
 * Handles the seven floating actions on the tabbed restaurant screen by logging a tracking event
 * keyed by the restaurant id. The third action also opens the map bottom sheet, and the sixth does
 * nothing.
 */
package com.application.zomato.newRestaurant.view

import com.application.zomato.R
import com.application.zomato.newRestaurant.tracking.RestaurantTracking
import com.application.zomato.newRestaurant.widgets.floating.FloatingUiListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.zdatakit.restaurantModals.BottomSheetType

class RestaurantFloatingActionListener(val activity: TabbedRestaurantActivity) : FloatingUiListener {
    override fun onFirstAction() {
        // The id is read through a null-safe chain, so logEvent gets null when the view model, its
        // restaurant data or resId is missing.
        RestaurantTracking.TrackingEventLogger.logEvent(activity.resInfoBarViewModel?.restaurantData?.resId?.toString(), "bookmark")
    }
    
    override fun onSecondAction() {
        RestaurantTracking.TrackingEventLogger.logEvent(activity.resInfoBarViewModel?.restaurantData?.resId?.toString(), "photo_upload")
    }
    
    override fun onThirdAction() {
        RestaurantTracking.TrackingEventLogger.logEvent(activity.resInfoBarViewModel?.restaurantData?.resId?.toString(), "direction")
        // After logging, this opens the MAP bottom sheet titled with the map string resource.
        activity.showBottomSheet(BottomSheetType.MAP, ResourceHelper.getString(R.string.map))
    }
    
    override fun onFourthAction() {
        RestaurantTracking.TrackingEventLogger.logEvent(activity.resInfoBarViewModel?.restaurantData?.resId?.toString(), "share")
    }
    
    override fun onFifthAction() {
        RestaurantTracking.TrackingEventLogger.logEvent(activity.resInfoBarViewModel?.restaurantData?.resId?.toString(), "call")
    }
    
    override fun onSixthAction() {
        // No event is logged for this action.
        return
    }
    
    override fun onSeventhAction() {
        RestaurantTracking.TrackingEventLogger.logEvent(activity.resInfoBarViewModel?.restaurantData?.resId?.toString(), "write_review")
    }
}
