package com.zomato.android.book.activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/** The user's table bookings, opened again after a booking changes so that the list is current. */
class BookingHistoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL })
    }
}
