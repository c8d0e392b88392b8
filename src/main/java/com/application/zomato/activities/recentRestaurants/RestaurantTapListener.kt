/*
 * Handles a tap on a restaurant row by opening that restaurant's menu page in the dining flow,
 * passing tracking details taken from the hosting list activity. On the similar-restaurants page
 * it first logs a tap event that links the current restaurant to the tapped one.
 */
package com.application.zomato.activities.recentRestaurants

import android.os.Bundle
import com.application.zomato.newRestaurant.tracking.RestaurantTracking
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.user.beenThere.adapter.RestaurantAdapter
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class RestaurantTapListener(@JvmField val host: RestaurantTapHost) : RestaurantAdapter.OnRestaurantTapListener {
    override fun onRestaurantTap(sender: RestaurantCompact, position: Int) {
        // With no holder attached, the tap is ignored.
        val holder = host.holder ?: return
        // The holder is the tap handler of the list activity, which supplies the page data
        val activity: BaseRecentRestaurantsActivity = (holder as BaseRecentRestaurantsActivity.RestaurantTapHandler).activity
        // Only the similar-restaurants page logs this event; its extras carry the id of the
        // restaurant being viewed, which is read as 0 when absent.
        if (activity.intent != null
            && activity.intent.extras != null
            && activity.pageName == "similar_restaurant_page"
        ) {
            RestaurantTracking.logEvent(
                    "res_page_similar_restaurant_tapped",
                    activity.intent.extras!!.getInt("current_res_id_bundle_key", 0).toString(),
                    sender.id.toString(),
                    position.toString(),
                    "",
                    "similar_restaurant_page"
                )
        }
        val restaurantInitData = Bundle()
        restaurantInitData.putInt("res_id", sender.id)
        restaurantInitData.putSerializable("Restaurant", sender.strippedDownRestaurantObject)
        restaurantInitData.putString("Source", holder.javaClass.simpleName)
        restaurantInitData.putString("trigger_identifier", activity.triggerIdentifier)
        restaurantInitData.putString("event_type", "button_tap")
        restaurantInitData.putString("trigger_page", activity.pageName)
        // The same bundle is given to createIntent and is then also attached as the Init extra.
        val intent = ResMenuCartActivity.createIntent(activity, restaurantInitData, sender.id, ResMenuInitModel.Flow.DINING, null)
        intent.putExtra("Init", restaurantInitData)
        activity.startActivity(intent)
    }
}
