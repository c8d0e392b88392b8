package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.content.Intent
import com.application.zomato.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class PdpGalleryFragmentTest {

    @Test
    fun galleryShowsEveryImageAndKeepsThumbnailAndPageInStep() {
        val app = RuntimeEnvironment.getApplication()
        val model = PdpGalleryActivity.PdpModel(listOf("https://img/a.png", "https://img/b.png", "https://img/c.png"), 1)
        val activity = Robolectric.buildActivity(
            PdpGalleryActivity::class.java,
            Intent(app, PdpGalleryActivity::class.java).putExtra("model", model)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as PdpGalleryFragment
        val pager = page.getBinding().viewPager
        val thumbs = page.getBinding().recyclerView.adapter as ThumbnailAdapter

        // Opens on the model's position with one page per image; its thumbnail is highlighted.
        assertEquals(3, pager.adapter?.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals(1, thumbs.selectedPosition)

        // Tapping a thumbnail turns the pager, and the pager moves the highlight.
        thumbs.listener!!.onThumbnailClick(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals(2, thumbs.selectedPosition)
    }
}
