/*
 * Hosts WriteReviewFragment in a bare AppCompatActivity with a Draft and a restaurant id, pushes a
 * value into its view model's media-limit signal, and checks that the limit toast appears. The
 * server answers with a 500, so the fragment's own loading ends in an error and leaves the toast
 * to come from the signal alone.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.library.mediakit.model.Draft
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The write-review page says when too much media is picked. */
@RunWith(RobolectricTestRunner::class)
class WriteReviewObserverTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // Only one response is queued, so the fragment's first request fails with a 500.
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    @Test
    fun pickingTooMuchMediaSaysTheLimit() {
        val fragment = WriteReviewFragment().apply {
            // The fragment reads its draft and restaurant id from these two argument keys.
            arguments = Bundle().apply { putSerializable("draft", Draft()); putString("res_id", "42") }
        }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Setting the value directly fires the fragment's observer without any picking, and the
        // toast then shows the limit of 10.
        fragment.viewModel!!.mediaLimitExceeded.value = Unit
        assertTrue(ShadowToast.showedToast("You can select up to 10"))
    }
}
