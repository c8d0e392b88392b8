package com.application.zomato.testutil

import android.content.Intent
import android.net.Uri
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalFragmentV2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tracking page's answer (to /order/crystal) whose timeline row [title] taps the server's [type] action with [data]. */
fun trackingPageWithAction(title: String, type: String, data: String) =
    "{\"order_details\":{\"tab_id\":\"tab-1\",\"polling_data\":{\"polling_time\":300}},\"items\":[]," +
        "\"timeline_data\":{\"order_status_timeline_data\":[{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":" +
        "{\"title\":{\"text\":\"$title\"},\"click_action\":{\"type\":\"$type\",\"$type\":$data}}}]}}"

/** Opens order tab-1's tracking page from its link, taps its timeline row and returns the page that tap starts. */
fun tapTrackingRow(): Intent {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/t/tab-1"))).setup()
    val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == CrystalActivityV2::class.java.name }
    val page = Robolectric.buildActivity(CrystalActivityV2::class.java, next).setup().get()
    val fragment = page.supportFragmentManager.findFragmentByTag("CrystalFragmentV2") as CrystalFragmentV2
    // The page lays its rows out on a later frame: the main looper's clock moves on while it waits.
    val deadline = System.currentTimeMillis() + 10_000
    while (fragment.timelineRecyclerView?.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }
    fragment.timelineRecyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    awaitMain { true }
    return shadowOf(app).nextStartedActivity
}
