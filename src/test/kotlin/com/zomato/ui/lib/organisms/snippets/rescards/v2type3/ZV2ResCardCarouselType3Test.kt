/*
 * Builds ZV2ResCardCarouselType3 inside a resumed activity and binds ZV2ResCardData3 to it. The
 * first test gives three photos and checks three things: the title and a current/total page
 * counter are shown, the counter follows the ViewPager, and a click on the card reaches the
 * RestaurantClickInteraction set on its helper with the card's clickAction. The second test gives
 * an empty carousel and a single image, and expects the title and no counter at all.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The carousel restaurant card (v2 type 3) bound to a three-photo restaurant, as a home list binds it. */
@RunWith(RobolectricTestRunner::class)
class ZV2ResCardCarouselType3Test {

    /**
     * Depth-first list of visible TextView texts; ViewGroups are walked, and other views or hidden
     * text views give nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString())

    @Test
    fun theCardShowsItsTitleAndPageAndATapReachesItsInteraction() {
        // The resumed activity gives the card a window to attach to once it is set as content.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ZV2ResCardCarouselType3(activity)
        activity.setContentView(card)
        val taps = mutableListOf<ActionItemData?>()
        // The interaction is set on the card's helper, not on the view, and taps records the
        // actionItemData of each call.
        card.helper.setInteraction(object : RestaurantClickInteraction {
            override fun onRestaurantClick(data: ZResCardBaseData?, view: View?, actionItemData: ActionItemData?) {
                taps += actionItemData
            }
        })
        // The same three image items feed both mediaCarousel and the gallery data, so the
        // counter's total and the pager's page count agree.
        val photos = (1..3).map { MediaSnippetType1Data(Media("image", ImageData(url = "http://127.0.0.1:9/p$it.jpg"))) }
        val open = ActionItemData(actionType = "deeplink")
        card.setData(ZV2ResCardData3(
            title = TextData("Cafe Lota"), clickAction = open, mediaCarousel = photos,
            carouselData = ZCarouselGalleryRvData(photos.map { GalleryItemData("media", it) })
        ))

        // The current texts are the failure message, so a failing run shows what was visible.
        assertTrue(texts(card).toString(), "Cafe Lota" in texts(card))
        assertTrue(texts(card).toString(), "1/3" in texts(card))
        // Swiping to the second photo moves the counter.
        card.findViewById<ViewPager>(com.application.zomato.R.id.viewPager).currentItem = 1
        assertTrue(texts(card).toString(), "2/3" in texts(card))
        card.performClick()
        // Exactly one call, and it carries the clickAction given in the data.
        assertEquals(listOf(open), taps)
    }

    @Test
    fun aCardWithNoPhotosInItsCarouselShowsItsTitleAndNoPageCount() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ZV2ResCardCarouselType3(activity)
        activity.setContentView(card)
        card.setData(ZV2ResCardData3(title = TextData("Cafe Lota"), mediaCarousel = emptyList(), imageData = ImageData(url = "http://127.0.0.1:9/p.jpg")))

        assertTrue(texts(card).toString(), "Cafe Lota" in texts(card))
        // The regex matches digits, a slash and optional digits, so any text such as 1/3 or 1/
        // would fail the check.
        assertTrue(texts(card).toString(), texts(card).none { it.matches(Regex("\\d+/\\d*")) })
    }
}
