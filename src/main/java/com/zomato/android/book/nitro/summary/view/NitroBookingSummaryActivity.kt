package com.zomato.android.book.nitro.summary.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The summary of one table booking: "order_id", "booking_source", and "from_book_webview" (whether it
 * was opened from the booking web page). Its snippet ([Binding.snippetLayout]) and the separator above
 * it stay hidden until the booking's snippet data is bound.
 */
class NitroBookingSummaryActivity : AppCompatActivity() {

    /** The views of this screen. */
    class Binding(val root: LinearLayout, val title: TextView, val snippetLayout: FrameLayout)

    lateinit var binding: Binding
    lateinit var snippetSeparator: View

    var orderId: String? = null
        private set
    var bookingSource: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent?.getStringExtra("order_id")
        bookingSource = intent?.getStringExtra("booking_source")
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(this).apply { text = orderId }
        snippetSeparator = View(this).apply { visibility = View.GONE }
        val snippetLayout = FrameLayout(this).apply { visibility = View.GONE }
        root.addView(title)
        root.addView(snippetSeparator, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
        root.addView(snippetLayout)
        binding = Binding(root, title, snippetLayout)
        setContentView(root)
    }
}
