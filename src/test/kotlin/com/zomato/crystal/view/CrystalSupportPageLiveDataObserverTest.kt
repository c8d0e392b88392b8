/*
 * Drives the order support page's header handling through CrystalSupportPageLiveDataObserver by
 * feeding it parsed responses one after another on a single shown page. Each response decides
 * which of the plain header and the sticky header shows. The sticky header's height is the device
 * width divided by its image's aspect ratio. The same observer and fragment are reused throughout,
 * so each step also checks that a later response replaces what an earlier one showed.
 */
package com.zomato.crystal.view

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.google.gson.GsonBuilder
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order support page's headers: which of the header and the sticky header show, the sticky one's height from its image, the v17 page background. */
@RunWith(RobolectricTestRunner::class)
class CrystalSupportPageLiveDataObserverTest {

    private fun page(): CrystalSupportPageFragment {
        val f = CrystalSupportPageFragment.newInstance(CrystalDerivedPageActionData(shouldOpenAsBottomSheet = false))
        f.show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager, "support")
        // Idling runs the pending show transaction, so the fragment's views exist before any
        // observer call; without it the !! view getters below would fail.
        shadowOf(Looper.getMainLooper()).idle()
        return f
    }

    private fun response(json: String) =
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, CrystalResponseV2::class.java)

    @Test
    fun theHeadersShowAsTheResponseHasThemAndTheStickyOneTakesItsImagesShape() {
        val f = page()
        val observer = CrystalSupportPageLiveDataObserver(f, 0)
        // A response with only header data shows the app bar and the plain header, keeps the
        // sticky header gone, and puts its title text into the header's title view.
        observer.onChanged(response("{\"header_data\":{\"title\":{\"text\":\"Help\"}}}"))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(f.appBarLayout!!.visibility, f.headerContainer!!.visibility, f.stickyHeaderContainer!!.visibility))
        assertEquals("Help", f.headerTitleView!!.text.toString())

        // Sticky data with a v17 state hides the plain header and shows the sticky one at width
        // divided by the image ratio; on a 1080 px wide device that is 540 px.
        observer.onChanged(response("{\"sticky_header_data\":{\"title\":{\"text\":\"Order #42\"},\"subtitle1\":{\"text\":\"Delivered\"}," +
            "\"bg_image\":{\"url\":\"https://img.test/bg.png\",\"aspect_ratio\":2.0}},\"state_config_data\":{\"crystal_type\":\"v17\"}}"))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            listOf(f.appBarLayout!!.visibility, f.headerContainer!!.visibility, f.stickyHeaderContainer!!.visibility))
        assertEquals("Order #42" to "Delivered", f.stickyTitleView!!.text.toString() to f.stickySubtitleView!!.text.toString())
        assertEquals(ViewUtils2.getDeviceWidth() / 2, f.stickyHeaderContainer!!.layoutParams.height)
        // After the v17 response the page background is a plain colour drawable of the indigo
        // resource.
        assertEquals(f.requireContext().getColor(R.color.sushi_indigo_050), (f.bgView!!.background as ColorDrawable).color)

        // Without an image ratio the sticky header is 1.8 times wider than high.
        observer.onChanged(response("{\"sticky_header_data\":{\"title\":{\"text\":\"Order #42\"}}}"))
        // For example, 1080 / 1.8 = 600 px; the float result is truncated to Int, as the assertion
        // expects.
        assertEquals((ViewUtils2.getDeviceWidth() / 1.8f).toInt(), f.stickyHeaderContainer!!.layoutParams.height)

        // With an empty response neither header applies, and the whole app bar hides.
        observer.onChanged(response("{}"))
        assertEquals(View.GONE, f.appBarLayout!!.visibility)
    }
}
