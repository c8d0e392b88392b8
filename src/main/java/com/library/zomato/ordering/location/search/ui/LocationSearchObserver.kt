/*
 * Reacts to emitted values according to the type fixed at construction. Type 0 hands the
 * ZomatoLocation back and finishes the activity; any other type closes the search.
 */
package com.library.zomato.ordering.location.search.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.helpers.KeyboardHelper

class LocationSearchObserver(
    val activity: LocationSearchActivity,
    val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // For type 0 the value must be a ZomatoLocation, or the cast throws
                // ClassCastException.
                val location = value as ZomatoLocation
                KeyboardHelper.hideKeyboard(activity)
                val intent = Intent()
                intent.putExtra("extra_zomato_location", location)
                // The result must be set before finish() for it to reach the caller.
                activity.setResult(Activity.RESULT_OK, intent)
                // Besides the result intent, the location also goes out through the static
                // sendLocationResult.
                LocationSearchActivity.sendLocationResult(location)
                activity.finish()
            }
            else -> activity.closeSearch(true)
        }
    }
}
