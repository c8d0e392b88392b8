/*
 * Binds one ZV2ResCardVideoData11 through a UniversalAdapter that holds a single
 * V2ResCardVideoRenderer in a real RecyclerView. It then checks the card's visible texts and its
 * sound state. Sound changes are sent as SoundChangedPayload partial updates through
 * notifyItemChanged. A fresh measure and layout pass follows each one so the RecyclerView rebinds
 * the holder before the assertion reads it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class V2ResCardVideoRendererTest {

    /**
     * Collects the text of each visible TextView in depth-first order; hidden text views and
     * non-text views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theVideoCardShowsItsRestaurantAndFollowsTheListsSoundSetting() {
        val context = RuntimeEnvironment.getApplication()
        val card = Gson().fromJson("{\"title\":{\"text\":\"Biryani Blues\"},\"subtitle\":{\"text\":\"North Indian\"}}",
            V2RestaurantCardDataType11::class.java)
        val adapter = UniversalAdapter(listOf(V2ResCardVideoRenderer(null)))
        adapter.setItems(listOf(ZV2ResCardVideoData11(card)), false)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // The RecyclerView has no window, so it creates and binds children only when measured and
        // laid out by hand, here in a fixed 1080 by 1920 box.
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        layout()

        val view = list.getChildAt(0) as V2ResCardVideoView
        // Empty visible texts are filtered out, which leaves the title followed by the subtitle.
        assertEquals(listOf("Biryani Blues", "North Indian"), texts(view).filter { it.isNotEmpty() })
        // The card starts muted.
        assertFalse(view.audioManager!!.isSoundEnabled)

        // A change that carries a payload goes through the partial bind; the layout pass that
        // follows applies it to the same view.
        adapter.notifyItemChanged(0, SoundChangedPayload(true))
        layout()
        assertTrue(view.audioManager!!.isSoundEnabled)
        adapter.notifyItemChanged(0, SoundChangedPayload(false))
        layout()
        assertFalse(view.audioManager!!.isSoundEnabled)
    }
}
