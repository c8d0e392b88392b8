/*
 * Checks MerchantPhotosActivity's title and caption for an album passed in its intent. open()
 * builds a three-photo album and starts the activity with restaurant name, start position and
 * album extras. The helpers read the title TextView and the caption of the RecyclerView's first
 * child page. The title reads "restaurant · album  n/total" with missing names left out, a
 * position past the end shows the last photo, and an empty caption is hidden.
 */
package com.zomato.library.mediakit.photos.photo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MerchantPhotosActivityTest {

    /**
     * The url is built from the caption; the host sits under .invalid, so no image can load from
     * it.
     */
    private fun photo(caption: String?) = ZPhotoDetails().apply { url = "http://photos.invalid/$caption.jpg"; this.caption = caption }

    /** Opens the album's pager as the album screen does, at photo [position]. */
    private fun open(position: Int, resName: String?, albumName: String?): MerchantPhotosActivity {
        val album = PhotoAlbum().apply {
            name = albumName
            // The last photo has an empty caption, the case the second test shows as hidden.
            photoList = listOf(photo("Starters"), photo("Mains"), photo(""))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MerchantPhotosActivity::class.java)
            .putExtra(MerchantPhotosActivity.EXTRA_RES_NAME, resName)
            .putExtra(MerchantPhotosActivity.EXTRA_POSITION, position)
            .putExtra(MerchantPhotosActivity.EXTRA_ALBUM, album)
        return Robolectric.buildActivity(MerchantPhotosActivity::class.java, intent).setup().get()
    }

    /**
     * The first child of the content frame is the activity's root layout, with the title at index
     * 0 and the pager at index 1.
     */
    private fun MerchantPhotosActivity.root() = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup
    private fun MerchantPhotosActivity.title() = (root().getChildAt(0) as TextView).text.toString()
    private fun MerchantPhotosActivity.shownCaption(): TextView {
        // Each page is a FrameLayout whose second child is the caption.
        val page = (root().getChildAt(1) as RecyclerView).getChildAt(0) as FrameLayout
        return page.getChildAt(1) as TextView
    }

    @Test
    fun theAlbumOpensAtThePickedPhotoWithItsCaption() {
        val screen = open(1, "Spice Route", "Food")
        // Position 1 is shown as "2/3" because the count is 1-based.
        assertEquals("Spice Route · Food  2/3", screen.title())
        assertEquals("Mains", screen.shownCaption().text.toString())
        assertEquals(View.VISIBLE, screen.shownCaption().visibility)
    }

    @Test
    fun aPositionPastTheAlbumShowsTheLastPhotoAndMissingNamesAreLeftOut() {
        // Position 9 in a three-photo album shows the last photo, "3/3", and the null restaurant
        // name drops both the name and its " · " separator.
        val screen = open(9, null, "Ambience")
        assertEquals("Ambience  3/3", screen.title())
        // The photo shown has an empty caption, so the caption view is GONE.
        assertEquals(View.GONE, screen.shownCaption().visibility)
    }
}
