package com.application.zomato.testutil

import android.content.Intent
import android.net.Uri
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalFragmentV2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tracking page's answer (to /order/crystal) whose timeline row [title] taps the server's [type] action with [data]; the state's picture takes the page's top, the sheet peeks below it. */
fun trackingPageWithAction(title: String, type: String, data: String) =
    "{\"order_details\":{\"tab_id\":\"tab-1\",\"polling_data\":{\"polling_time\":300}},\"items\":[]," +
        "\"delivery_bg_data\":{\"image\":{\"url\":\"https://img.example/rider.png\",\"aspect_ratio\":0.9}}," +
        "\"timeline_data\":{\"order_status_timeline_data\":[{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":" +
        "{\"title\":{\"text\":\"$title\"},\"click_action\":{\"type\":\"$type\",\"$type\":$data}}}]}}"

/** Opens order tab-1's tracking page from its link, taps its timeline row and returns the page that tap starts. */
fun tapTrackingRow(): Intent {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/t/tab-1"))).setup()
    val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == CrystalActivityV2::class.java.name }
    val page = Robolectric.buildActivity(CrystalActivityV2::class.java, next).setup().get()
    val fragment = page.supportFragmentManager.findFragmentByTag("CrystalFragmentV2") as CrystalFragmentV2
    // The page lays its rows out, and the sheet peeks, on later frames: the main looper's clock moves on while it waits.
    val sheet = fragment.bottomSheetFragmentContainer!!
    val deadline = System.currentTimeMillis() + 10_000
    while ((fragment.timelineRecyclerView?.findViewHolderForAdapterPosition(0) == null || sheet.top != (sheet.parent as android.view.View).height - fragment.bottomSheetBehavior!!.peekHeight) &&
        System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }
    // A finger's tap (down, up) at the row's centre, through the page's window.
    val row = fragment.timelineRecyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView
    val at = IntArray(2).also { row.getLocationInWindow(it) }
    val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
    val t = android.os.SystemClock.uptimeMillis()
    page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    awaitMain { true }
    return shadowOf(app).nextStartedActivity
}
