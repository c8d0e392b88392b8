package com.zomato.library.mediakit.reviews.writereview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.activities.Splash
import com.application.zomato.app.orderkit.OrderKitNavigatorImpl
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInByPhone
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import org.junit.Before
import org.robolectric.shadows.ShadowToast
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 20: a signed-in user opens the write-review page of a restaurant from the app's navigator and posts a review with a photo (job 21's upload); a survey link opens the survey. */
@RunWith(RobolectricTestRunner::class)
class WriteReviewJobTest {

    private val server = MockWebServer()
    private val answers = HashMap<String, MockResponse>()
    private val asked = java.util.Collections.synchronizedList(ArrayList<RecordedRequest>())

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request)
                val path = request.requestUrl!!.encodedPath
                return loginAnswer(path, 11) ?: answers[path] ?: MockResponse().setBody("{}")
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun home(): HomeActivity {
        answers["/aerobar"] = MockResponse().setBody("{\"aerobars\":[]}")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** Home; signed out, the write-review link asks for the login, and the user signs in. */
    private fun signedInHome(): HomeActivity {
        val home = home()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        signInByPhone(shadowOf(home).nextStartedActivity)
        return home
    }

    @Test
    fun theWriteReviewPageShowsTheQuestionsTagsAndATapPicksOne() {
        val home = signedInHome()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WriteReviewActivity::class.java.name, intent.component?.className)
        answers["/review/sections.json"] = MockResponse().setBody("{\"items\":[{\"type\":\"TAG_QUESTION\"," +
            "\"data\":{\"id\":12,\"type\":\"likes\",\"max_selection\":2},\"items\":[" +
            "{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}},{\"type\":\"TAG\",\"data\":{\"id\":\"b\",\"text\":\"Price\"}}]}]}")
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, intent).setup().get()
        val fragment = page.fragment!!
        waitFor { (fragment.binding?.tagsContainer?.childCount ?: 0) > 0 }

        assertTrue(asked.any { it.requestUrl!!.encodedPath == "/review/sections.json" })
        val tags = fragment.binding!!.tagsContainer.getChildAt(0) as ReviewTagSelectionView
        val shown = tags.getChildAt(2) as android.view.ViewGroup
        assertEquals(2, shown.childCount)
        // Tapping "Price" picks it.
        shown.getChildAt(1).performClick()
        assertEquals(listOf("Price"), tags.selectedTags.map { it.text })
    }

    @Test
    fun aReviewWithAPhotoIsPostedWithThePhoto() {
        val home = signedInHome()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val fragment = page.fragment!!
        // A tap on the photos opens the picker; it hands back one device photo.
        fragment.binding!!.galleryPhotoRow.performClick()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(SelectMediaActivity::class.java.name, picker.intent.component?.className)
        val file = java.io.File(page.filesDir, "pick.jpg")
        android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file.outputStream())
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().putExtra("selected_media_photo_list",
            arrayListOf(Photo(Uri.fromFile(file).toString()))))
        answers["/reviews.json/7"] = MockResponse().setBody("{\"status\":\"success\",\"message\":\"Review posted\"}")
        fragment.binding!!.etComment.setText("Great biryani")
        page.findViewById<android.view.View>(com.application.zomato.R.id.submit_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Review posted" }

        val post = asked.single { it.requestUrl!!.encodedPath == "/reviews.json/7" }
        val body = post.body.readUtf8()
        assertTrue(post.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        assertTrue(body.contains("name=\"photo[]\"; filename=\"0\"") && body.contains("Great+biryani"))
        assertEquals("Review posted", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
        // The reviewer's details are asked for with the common parameters as query parameters.
        val user = asked.first { it.requestUrl!!.encodedPath == "/userdetails.json/11" }.requestUrl!!
        assertEquals(listOf("info", "11", "11"), listOf(user.queryParameter("type"), user.queryParameter("browser_id"), user.queryParameter("uid")))
    }

    @Test
    fun theSurveyLinkOpensTheSurveyPage() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://nps?survey_id=s1&page=2"))).setup().get()
        // The survey opens over home; the shadow hands out the latest start first.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first()
        assertEquals(NpsReviewActivity::class.java.name, intent.component?.className)
        assertEquals("s1" to "2", intent.getStringExtra("survey_id") to intent.getStringExtra("page"))
    }
}
