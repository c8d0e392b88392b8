package com.zomato.android.book.checkavailability.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.book.data.BookingItemModelData

/**
 * The first step of booking a table: the restaurant to book at ("res", a [BookingItemModelData]), where
 * the flow started ("source", "flowName") and the search it came from ("previous_search_id").
 */
class CheckAvailabilityActivity : AppCompatActivity() {

    var restaurant: BookingItemModelData? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restaurant = intent?.getSerializableExtra("res") as? BookingItemModelData
        val padding = (resources.displayMetrics.density * 16).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@CheckAvailabilityActivity).apply { text = restaurant?.resName })
            addView(TextView(this@CheckAvailabilityActivity).apply { text = restaurant?.localityVerbose })
        }
        setContentView(content)
        title = restaurant?.resName
    }
}
