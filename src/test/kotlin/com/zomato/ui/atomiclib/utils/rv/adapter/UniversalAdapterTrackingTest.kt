/*
 * Checks how UniversalAdapter reports impressions and clicks through the AnalyticsTracker it gets
 * from the AtomicLibInitProvider in AppUtils.crashLogger. Rows implement TrackingDataProvider with
 * no tracking lists, and the tracker records the data of every track call. Impressions and clicks
 * therefore show up only as the order of rows in tracked. A row is reported once when first shown,
 * an ACTION_UP on it is tracked and also runs its own click listener, and a row marked
 * NoTouchTrackingData gets neither.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.NoTouchTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class UniversalAdapterTrackingTest {

    open class Row : UniversalRvData, TrackingDataProvider {
        override val trackingDataList: List<TrackingData>? = null
        override val appsEventMetaDataList: List<TrackingData>? = null
        override val appsFlyerTrackingDataList: List<TrackingData>? = null
        override val firestoreTrackingList: List<TrackingData>? = null
        override val cleverTapTrackingDataList: List<TrackingData>? = null
        override var isTracked: Boolean = false
        override fun disableImpressionTracking() = false
        override fun disableClickTracking() = false
    }

    /**
     * Same row type, but the NoTouchTrackingData marker means the adapter attaches no touch
     * listener to it.
     */
    class NoTouchRow : Row(), NoTouchTrackingData

    /**
     * Counts calls to the row click listener across both renderers, which is why Renderer is an
     * inner class.
     */
    var clicks = 0

    inner class Renderer<T : Row>(type: Class<T>) : UniversalViewRenderer<T, RecyclerView.ViewHolder>(type) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val v = View(parent.context)
            // A fixed 50 pixel height keeps both rows inside the 500 pixel list, so both are laid
            // out and seen.
            v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            return object : RecyclerView.ViewHolder(v) {}
        }

        override fun bindView(item: T, holder: RecyclerView.ViewHolder?) {
            super.bindView(item, holder)
            // The click listener is set after the base bind, so every row bound by this renderer
            // counts its clicks.
            holder?.itemView?.setOnClickListener { clicks++ }
        }
    }

    private val tracked = ArrayList<Any?>()

    @After
    fun tearDown() {
        // The provider is static, so it is cleared once the test ends.
        AppUtils.crashLogger = null
    }

    private fun up(v: View) {
        val t = SystemClock.uptimeMillis()
        // Only ACTION_UP is sent, and a standard View does not click on an UP with no DOWN before
        // it, so any click here comes from the adapter's touch handling.
        val e = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0)
        v.dispatchTouchEvent(e)
        e.recycle()
    }

    @Test
    fun tracksImpressionOnceThenClickBeforeRowClickAndSkipsNoTouchRows() {
        val tracker = object : AnalyticsTracker {
            override fun track(data: Any?, eventType: String) { tracked.add(data) }
            override fun trackClick(data: Any?) {}
            override fun trackImpression(data: Any?) {}
            override fun trackEvent(data: Any?, eventType: String) {}
        }
        // The proxy hands out the recording tracker for getAnalyticsTracker and null for every
        // other method.
        AppUtils.crashLogger = Proxy.newProxyInstance(
            AtomicLibInitProvider::class.java.classLoader, arrayOf(AtomicLibInitProvider::class.java)
        ) { _, m, _ -> if (m.name == "getAnalyticsTracker") tracker else null } as AtomicLibInitProvider

        val row = Row()
        val noTouch = NoTouchRow()
        val adapter = UniversalAdapter(listOf(Renderer(Row::class.java), Renderer(NoTouchRow::class.java)))
        adapter.submitList(listOf(row, noTouch))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        activity.setContentView(rv, ViewGroup.LayoutParams(500, 500))
        shadowOf(Looper.getMainLooper()).idle()

        // Both rows are seen once each.
        assertEquals(listOf<Any?>(row, noTouch), tracked)
        // Attaching a row again does not report its impression again.
        val holder = rv.findViewHolderForAdapterPosition(0)!!
        // Calling the attach hook again by hand must not add a third entry.
        adapter.onViewAttachedToWindow(holder)
        assertEquals(2, tracked.size)

        // ACTION_UP on a row: the click is tracked and the row's own click runs.
        up(holder.itemView)
        assertEquals(listOf<Any?>(row, noTouch, row), tracked)
        assertEquals(1, clicks)

        // A NoTouchTrackingData row gets no tracking listener: nothing tracked, no click from it.
        up(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(3, tracked.size)
        assertEquals(1, clicks)
    }
}
