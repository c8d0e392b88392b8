package com.daldelia.analyticsnotifier.eventdetail.activities

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daldelia.analyticsnotifier.AnalyticsEventStore

/**
 * One kept analytics event (the "event_key" extra): its key, then each of its properties on a
 * line of its own, or a note that the event is no longer kept.
 */
class ActivityEventDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getStringExtra(EXTRA_EVENT_KEY)
        val properties = AnalyticsEventStore.properties(key)
        val text = buildString {
            append(key.orEmpty())
            append("\n\n")
            if (properties == null) {
                append("This event is no longer kept.")
            } else {
                properties.entries.sortedBy { it.key.toString() }.forEach { (name, value) ->
                    append(name).append(" = ").append(value).append('\n')
                }
            }
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        val textView = TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setTextIsSelectable(true)
            this.text = text
        }
        setContentView(ScrollView(this).apply { addView(textView) })
        title = key
    }

    companion object {
        const val EXTRA_EVENT_KEY = "event_key"
    }
}
