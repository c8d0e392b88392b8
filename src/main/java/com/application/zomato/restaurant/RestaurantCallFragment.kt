package com.application.zomato.restaurant

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * The number picker of a restaurant with several phone numbers. Its arguments: "call_data" (the
 * numbers), "booking_data" (the restaurant, whose name titles the picker) and "RESTAURANT_ID".
 * The picker shows once the fragment is added and again on [showPopup]; a picked number opens the
 * dialler.
 */
class RestaurantCallFragment : Fragment() {

    private var dialog: AlertDialog? = null

    private val numbers: List<String>
        @Suppress("DEPRECATION")
        get() = ActivityRouter.splitPhoneNumbers((arguments?.getSerializable("call_data") as? RestaurantContactNextPageData)?.phone)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showPopup()
    }

    /** Shows the picker of the restaurant's numbers (again); nothing when there are none. */
    fun showPopup() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val numbers = numbers
        if (numbers.isEmpty()) return
        dialog?.dismiss()
        @Suppress("DEPRECATION")
        val restaurantName = (arguments?.getSerializable("booking_data") as? BookingItemModelData)?.resName
        dialog = AlertDialog.Builder(activity)
            .setTitle(restaurantName)
            .setItems(numbers.toTypedArray()) { _, which -> dial(numbers[which]) }
            .show()
    }

    private fun dial(number: String) {
        val context = context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            // No dialler on the device: the picker just closes.
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
