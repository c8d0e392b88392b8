/*
 * Checks that ScratchCardSuccessCallback, after a successful API call, posts a refresh page event
 * on EventBus and clears the scratch image's transition name. The activity is started from an
 * init_model extra built around a Gson-parsed card. The observer is subscribed before the call and
 * removed in a finally block, so a failure can't leave it on the shared bus.
 */
package com.library.zomato.ordering.referralScratchCard

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.utils.OrderingEventKeys
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchCardSuccessCallbackTest {

    @Test
    fun aScratchedCardRefreshesThePageItCameFromAndDropsItsTransition() {
        val card = Gson().fromJson("{\"top_container\":{\"title\":{\"text\":\"Scratch\"}}}", DetailedScratchCardData::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailedScratchCardActivity::class.java)
            .putExtra("init_model", DetailedScratchCardActivity.InitModel(tag = "order_page", scratchCardData = card))
        val activity = Robolectric.buildActivity(DetailedScratchCardActivity::class.java, intent).setup().get()
        // Set beforehand, so the null check at the end proves that the callback cleared it.
        activity.scratchImageView.transitionName = "scratch_card"
        val events = ArrayList<CommonsEvent>()
        val observer = Observer<CommonsEvent> { events.add(it) }
        EventBus.subscribe(OrderingEventKeys.refreshPageEvent, observer)
        val apiCall = ApiCallActionData()

        try {
            // The response is a bare Any(), so its content is not checked.
            ScratchCardSuccessCallback(apiCall, activity).onSuccess(Any())
            // Runs anything the callback posted to the main thread before the events are read.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.unsubscribe(OrderingEventKeys.refreshPageEvent, observer)
        }

        // single() requires exactly one refresh event. The event must carry the card-scratched
        // page key and the same ApiCallActionData instance that was given to the callback.
        val refresh = events.single().data as RefreshPageData
        assertEquals("refresh_event_card_scratched", refresh.page)
        assertSame(apiCall, refresh.apiCallData)
        assertNull(activity.scratchImageView.transitionName)
    }
}
