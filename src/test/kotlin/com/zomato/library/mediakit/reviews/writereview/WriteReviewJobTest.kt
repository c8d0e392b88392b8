/*
 * End-to-end Robolectric tests for the write-review flow, run against a local MockWebServer. The
 * @Before dispatcher records every request in asked and answers it from the first match among: the
 * login helper's canned answers, the answers map keyed by encoded path, and an empty JSON object.
 * Most tests reach home through Splash and sign in via the navigator's write-review link. They
 * then fill answers before building the page from the started intent, because the page can ask
 * during setup. Because the page works asynchronously, every check waits on waitFor, which idles
 * the main looper until its condition holds.
 */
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
import com.application.zomato.testutil.nextAfterSplash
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
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.view.View
import android.view.ViewGroup
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.zomato.android.zmediakit.photos.photos.adapter.ItemHost
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.HeaderItem
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import org.robolectric.shadows.ShadowContentResolver
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user opens the write-review page of a restaurant from the app's navigator and posts a review with a photo; a survey link opens the survey. */
@RunWith(RobolectricTestRunner::class)
class WriteReviewJobTest {

    /**
     * JUnit 4 makes a new test-class instance for each test, so each test gets its own server,
     * answer map and request log.
     */
    private val server = MockWebServer()
    /**
     * Keys are encoded paths without the query, so one "/review/sections.json" answer serves every
     * experience_type the page asks for; a later put replaces the earlier answer for the calls
     * that follow.
     */
    private val answers = HashMap<String, MockResponse>()
    /**
     * Synchronized because the dispatcher appends from MockWebServer's threads while the
     * assertions read on the test thread.
     */
    private val asked = java.util.Collections.synchronizedList(ArrayList<RecordedRequest>())

    @Before
    fun start() {
        // A custom dispatcher replaces the server's one-shot response queue, so a path can be
        // asked any number of times and still get an answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request)
                val path = request.requestUrl!!.encodedPath
                // Login paths are checked first, so a map entry cannot shadow them; 11 is the same
                // number the photo test later expects in "/userdetails.json/11" and its uid and
                // browser_id. Any other path gets a 200 with "{}".
                return loginAnswer(path, 11) ?: answers[path] ?: MockResponse().setBody("{}")
            }
        }
        server.start()
        // The URL is read only after start() because it carries the bound port; stop() clears the
        // property before shutdown so no later test points at a dead server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls the condition for up to 10 s, idling the main looper between tries so posted callbacks
     * and main-thread deliveries of network results run. It does not fail on timeout; the
     * assertion after each call reports the failure. The final idle drains work queued by the last
     * check.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap at the centre of [view], as its page's window receives it. */
    private fun tap(view: View) {
        // The point is in window coordinates, and the centre is taken from it: a 200x50 view at
        // (100, 400) is tapped at (200, 425). Dispatching through the activity runs real
        // hit-testing, unlike performClick.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        // The cast requires the view's context to be the Activity itself; any other context would
        // throw ClassCastException.
        val page = view.context as android.app.Activity
        // UP follows DOWN by 50 ms, well under the long-press timeout, so the pair reads as a
        // click.
        for ((action, later) in listOf(android.view.MotionEvent.ACTION_DOWN to 0L, android.view.MotionEvent.ACTION_UP to 50L))
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + later, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun home(): HomeActivity {
        // Set before Splash is built so home's bar request gets an empty list instead of the "{}"
        // fallback.
        answers["/aerobar"] = MockResponse().setBody("{\"aerobars\":[]}")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // nextAfterSplash turns the splash's outcome into the intent that home is built from.
        return Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
    }

    /** Home; signed out, the write-review link asks for the login, and the user signs in. */
    private fun signedInHome(): HomeActivity {
        val home = home()
        // Signed out, this first call starts the login rather than the page; tests therefore call
        // openWriteReview again once signed in. Restaurant 7 reappears in the posting path
        // "/reviews.json/7".
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        signInByPhone(shadowOf(home).nextStartedActivity)
        return home
    }

    @Test
    fun theWriteReviewPageShowsTheQuestionsTagsAndATapPicksOne() {
        val home = signedInHome()
        // Now signed in, the same call starts WriteReviewActivity, whose intent is taken next.
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(WriteReviewActivity::class.java.name, intent.component?.className)
        // One TAG_QUESTION with two TAG items and max_selection 2; it is put in before the page is
        // built so the page's first load finds it.
        answers["/review/sections.json"] = MockResponse().setBody("{\"items\":[{\"type\":\"TAG_QUESTION\"," +
            "\"data\":{\"id\":12,\"type\":\"likes\",\"max_selection\":2},\"items\":[" +
            "{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}},{\"type\":\"TAG\",\"data\":{\"id\":\"b\",\"text\":\"Price\"}}]}]}")
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, intent).setup().get()
        val fragment = page.fragment!!
        // The tags container gains a child only after the sections answer has been parsed and
        // rendered.
        waitFor { (fragment.binding?.tagsContainer?.childCount ?: 0) > 0 }

        assertTrue(asked.any { it.requestUrl!!.encodedPath == "/review/sections.json" })
        // With no dining / delivery sections the page offers no choice between them.
        assertTrue(!page.findViewById<View>(com.application.zomato.R.id.dining).isShown && !page.findViewById<View>(com.application.zomato.R.id.delivery).isShown)
        // Child 2 of the selection view is taken as the row of tag chips; the test depends on that
        // child order, and the count of 2 matches the two TAG items sent.
        val tags = fragment.binding!!.tagsContainer.getChildAt(0) as ReviewTagSelectionView
        val shown = tags.getChildAt(2) as android.view.ViewGroup
        assertEquals(2, shown.childCount)
        // A finger on "Price" picks it.
        tap(shown.getChildAt(1))
        // selectedTags holds only the chip under the tap, proving the touch hit "Price" and not
        // "Taste".
        assertEquals(listOf("Price"), tags.selectedTags.map { it.text })
    }

    /** The page's choices switch between its dining and delivery sections (the server's user ratings); the arrow leaves. */
    @Test
    fun theWriteReviewPagesBackArrowAndChoicesShowAndAFingerOnEachDoesItsJob() {
        val home = signedInHome()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        // Two USER_RATINGS sections named dining and delivery make the page show both choices; the
        // TAG_QUESTION gives the first fragment content to wait for.
        answers["/review/sections.json"] = MockResponse().setBody("{\"items\":[" +
            "{\"type\":\"USER_RATINGS\",\"data\":{\"identifier\":\"dining\",\"title\":\"Dining\"}}," +
            "{\"type\":\"USER_RATINGS\",\"data\":{\"identifier\":\"delivery\",\"title\":\"Delivery\"}}," +
            "{\"type\":\"TAG_QUESTION\",\"data\":{\"id\":12,\"type\":\"likes\"},\"items\":[{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}}]}]}")
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val dining = page.fragment!!
        // Waiting for the arrow's height means layout has run, so the width, height and position
        // checks below see measured values.
        waitFor { page.findViewById<View>(com.application.zomato.R.id.toolbar_arrow_back).height > 0 && (dining.binding?.tagsContainer?.childCount ?: 0) > 0 }
        // The back arrow shows its glyph, and the dining / delivery choices their words, with room on the window.
        val ids = listOf(com.application.zomato.R.id.toolbar_arrow_back, com.application.zomato.R.id.dining, com.application.zomato.R.id.delivery)
        val shown = ids.map { page.findViewById<android.widget.TextView>(it) }
        // The expected texts come from string resources, so the check follows any change of
        // wording; the arrow's text is its icon-font glyph.
        assertEquals(listOf(com.application.zomato.R.string.icon_font_back, com.application.zomato.R.string.write_review_dining,
            com.application.zomato.R.string.write_review_delivery).map { page.getString(it) }, shown.map { it.text.toString() })
        // Each view must be shown, sized and end inside the window: on a 1920 px decor view, a 48
        // px view at y 1900 would end at 1948 and fail.
        shown.forEach { assertTrue(it.isShown && it.width > 0 && it.height > 0 && IntArray(2).also(it::getLocationInWindow)[1] + it.height <= page.window.decorView.height) }
        // Delivery opens the delivery section over dining's, its questions asked for delivery.
        tap(shown[2])
        // Identity (!==) tells that a new fragment replaced the dining one, and isShown that it is
        // on screen.
        waitFor { page.fragment !== dining && page.fragment?.view?.isShown == true }
        val delivery = page.fragment!!
        assertTrue(delivery !== dining && delivery.view!!.isShown)
        assertEquals("delivery", delivery.currentExperienceType())
        // The delivery fragment's own load is recognised by its experience_type query parameter,
        // which the path-keyed answers ignore.
        waitFor { asked.any { it.requestUrl!!.queryParameter("experience_type") == "delivery" } }
        assertTrue(asked.any { it.requestUrl!!.encodedPath == "/review/sections.json" && it.requestUrl!!.queryParameter("experience_type") == "delivery" })
        // Dining shows dining's section again.
        tap(shown[1])
        waitFor { dining.view!!.isShown }
        // Dining comes back as the very same fragment instance, with delivery's view hidden rather
        // than shown beside it.
        assertTrue(page.fragment === dining && dining.view!!.isShown && !delivery.view!!.isShown)
        // The header shows the page's title.
        assertEquals(page.getString(com.application.zomato.R.string.ncv_add_review), page.sectionHeader!!.text.toString())
        // shown[0] is the back arrow, and its tap finishes the page.
        tap(shown[0])
        assertTrue(page.isFinishing)
    }

    /** A comment typed on dining, discarded to go to delivery: back on dining, a fresh dining section shows. */
    @Test
    fun diningAfterItsCommentWasDiscardedForDeliveryShowsAFreshDiningSection() {
        val home = signedInHome()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        answers["/review/sections.json"] = MockResponse().setBody("{\"items\":[" +
            "{\"type\":\"USER_RATINGS\",\"data\":{\"identifier\":\"dining\",\"title\":\"Dining\"}}," +
            "{\"type\":\"USER_RATINGS\",\"data\":{\"identifier\":\"delivery\",\"title\":\"Delivery\"}}]}")
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val dining = page.fragment!!
        val (diningChoice, deliveryChoice) = listOf(com.application.zomato.R.id.dining, com.application.zomato.R.id.delivery).map { page.findViewById<View>(it) }
        waitFor { deliveryChoice.isShown && deliveryChoice.height > 0 }
        // A typed comment is what makes switching to delivery ask before discarding it.
        dining.binding!!.etComment.setText("Great biryani")
        // Delivery asks whether to discard the comment; the user discards it.
        tap(deliveryChoice)
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(ask != null && ask.isShowing)
        // The button is found by its text in the dialog's own window; single() fails unless
        // exactly one Button matches the discard string.
        ArrayList<View>().also { ask.window!!.decorView.findViewsWithText(it, page.getString(com.application.zomato.R.string.discard), View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<android.widget.Button>().single().performClick()
        waitFor { page.fragment !== dining && page.fragment?.view?.isShown == true }
        val delivery = page.fragment!!
        // Dining again: a fresh dining section, without the discarded comment, shows in place of delivery.
        tap(diningChoice)
        // Waiting for a fragment other than delivery lets the test tell a fresh dining fragment
        // apart from the old one.
        waitFor { page.fragment !== delivery && page.fragment?.view?.isShown == true }
        val fresh = page.fragment!!
        assertTrue(fresh !== dining && fresh !== delivery && fresh.view!!.isShown && !delivery.view!!.isShown)
        // Pairing the type with the comment checks both in one assertion: a dining fragment whose
        // comment field is empty.
        assertEquals("dining" to "", fresh.currentExperienceType() to fresh.binding!!.etComment.text.toString())
    }

    @Test
    fun aFailedLoadShowsItsMessageAndRetryWhoseFingerLoadsTheQuestions() {
        val home = signedInHome()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        // A 500 for the sections makes the page show its error state instead of questions.
        answers["/review/sections.json"] = MockResponse().setResponseCode(500)
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Finds views whose text contains the given string (Android matches it case-insensitively)
        // and keeps those fully visible vertically: shown, non-zero height, and a global visible
        // rect exactly as tall as the view.
        val shown = { text: String -> ArrayList<View>().also { page.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .filter { v -> android.graphics.Rect().let { v.isShown && v.getGlobalVisibleRect(it) && it.height() == v.height && v.height > 0 } } }
        waitFor { shown("Retry").isNotEmpty() }
        // Exactly one visible view carries the generic error text, so the message is not repeated.
        assertEquals(1, shown(page.getString(com.application.zomato.R.string.something_went_wrong_generic)).size)
        // The good answer replaces the 500 before Retry, so the retried request gets questions.
        answers["/review/sections.json"] = MockResponse().setBody("{\"items\":[{\"type\":\"TAG_QUESTION\",\"data\":{\"id\":12,\"type\":\"likes\"}," +
            "\"items\":[{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}}]}]}")
        tap(shown("Retry").single())
        waitFor { shown("Taste").isNotEmpty() }
        // After a successful retry the tag shows and the Retry button is gone.
        assertTrue(shown("Taste").isNotEmpty() && shown("Retry").isEmpty())
    }

    @Test
    fun aReviewWithAPhotoIsPostedWithThePhoto() {
        val home = signedInHome()
        OrderKitNavigatorImpl(home.applicationContext).openWriteReview(home, 7, null)
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val fragment = page.fragment!!
        // A tap on the photos opens the picker; it hands back one device photo.
        fragment.binding!!.galleryPhotoRow.performClick()
        // The picker is started for a result, so its intent is what the result is later matched
        // against.
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(SelectMediaActivity::class.java.name, picker.intent.component?.className)
        // A real 20x20 JPEG in the app's files directory gives the upload a readable, non-empty
        // file.
        val file = java.io.File(page.filesDir, "pick.jpg")
        android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file.outputStream())
        // The result carries the picked photos under "selected_media_photo_list" as a list of
        // Photo built from the file URI.
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().putExtra("selected_media_photo_list",
            arrayListOf(Photo(Uri.fromFile(file).toString()))))
        // Set before Submit so the post gets the success message that the toast then shows.
        answers["/reviews.json/7"] = MockResponse().setBody("{\"status\":\"success\",\"message\":\"Review posted\"}")
        fragment.binding!!.etComment.setText("Great biryani")
        page.findViewById<android.view.View>(com.application.zomato.R.id.submit_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Review posted" }

        // single() also proves the review was posted exactly once.
        val post = asked.single { it.requestUrl!!.encodedPath == "/reviews.json/7" }
        // readUtf8 consumes the recorded body, so it is read once and reused for both checks.
        val body = post.body.readUtf8()
        assertTrue(post.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        // The multipart body holds the photo as a "photo[]" part with filename "0", and the
        // comment form-encoded with its space as "+".
        assertTrue(body.contains("name=\"photo[]\"; filename=\"0\"") && body.contains("Great+biryani"))
        assertEquals("Review posted", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
        // The reviewer's details are asked for with the common parameters as query parameters.
        val user = asked.first { it.requestUrl!!.encodedPath == "/userdetails.json/11" }.requestUrl!!
        assertEquals(listOf("info", "11", "11"), listOf(user.queryParameter("type"), user.queryParameter("browser_id"), user.queryParameter("uid")))
    }

    /** The reviews link, "Write a review", the login; the photo row's call to action opens the picker, which shows the gallery after its camera cell, the camera takes two pictures, the row shows them, the page scrolls to them and to Submit, and the review posts them. */
    @Test
    fun aPictureTakenWithThePickersCameraIsPostedWithTheReview() {
        // The device's gallery (its media store): two pictures.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            // Registered under the "media" authority, this provider stands in for the device's
            // media store for the rest of the test.
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/jpeg"
            // Rows come back only for URIs whose last segment is "file", with ids 5 and 6; each
            // row has five values, so the caller's projection must name exactly five columns in
            // this order, or MatrixCursor rejects the row.
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = if (u.lastPathSegment != "file") null
                else MatrixCursor(p).apply { addRow(arrayOf(5L, 1, "image/jpeg", "Camera", 0L)); addRow(arrayOf(6L, 1, "image/jpeg", "Camera", 0L)) }
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // A reviews deep link for restaurant 618 goes through the shortlink router.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/618/reviews"))).setup().get()
        // generateSequence pulls started intents until ReviewDisplayActivity's; it ends at the
        // first null, and first() then throws NoSuchElementException.
        val reviews = Robolectric.buildActivity(ReviewDisplayActivity::class.java, generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ReviewDisplayActivity::class.java.name }).setup().get()
        // The write button is taken as the first child of the content view's first child, so the
        // test depends on that layout order.
        val write = (reviews.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        // Signed out, the first click starts the login, signInByPhone completes it, and the second
        // click starts the write page.
        write.performClick()
        signInByPhone(shadowOf(reviews).nextStartedActivity)
        write.performClick()
        answers["/review/sections.json"] = MockResponse().setBody("{\"items\":[{\"type\":\"TAG_QUESTION\"," +
            "\"data\":{\"id\":12,\"type\":\"likes\",\"max_selection\":2},\"items\":[" +
            "{\"type\":\"TAG\",\"data\":{\"id\":\"a\",\"text\":\"Taste\"}},{\"type\":\"TAG\",\"data\":{\"id\":\"b\",\"text\":\"Price\"}}]}]}")
        val page = Robolectric.buildActivity(WriteReviewActivity::class.java, shadowOf(reviews).nextStartedActivity).setup().get()
        // The photo row shows its call to action, whose tap opens the picker.
        val row = page.fragment!!.binding!!.galleryPhotoRow
        // The call to action is the only ZButton among the row's direct children.
        val cta = (0 until row.childCount).map(row::getChildAt).filterIsInstance<com.zomato.ui.atomiclib.atom.ZButton>().single()
        waitFor { cta.height > 0 }
        assertEquals("Add", cta.text.toString())
        assertTrue(cta.isShown && cta.height > 0)
        cta.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        // The controller is kept so the picker can be destroyed once its result has been passed
        // on.
        val pickerPage = Robolectric.buildActivity(SelectMediaActivity::class.java, pick.intent).setup()
        val picker = pickerPage.get()
        val grid = picker.binding.recyclerView
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        // The camera cell, then the gallery's pictures.
        val cells = (0 until grid.adapter!!.itemCount).map { (grid.adapter as ItemHost).getItem(it) }
        assertTrue(cells[0] is HeaderItem)
        // The picker builds each gallery URI from the provider's row ids, 5 and 6, under external
        // images.
        assertEquals(listOf("content://media/external/images/media/5", "content://media/external/images/media/6"),
            cells.filterIsInstance<Photo>().map { it.imageUri })
        // Measuring and laying out by hand at 1080x1920 makes the RecyclerView create view
        // holders; without a layout, findViewHolderForAdapterPosition finds none.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shoot = shadowOf(picker).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, shoot.intent.component?.className)

        // The camera's preview is the page, with its controls over it.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shoot.intent).setup().get()
        // The shutter gets its click listener only once the camera is ready, so waiting for it
        // avoids tapping a dead button.
        waitFor { camera.cameraButton!!.hasOnClickListeners() }
        val preview = camera.findViewById<View>(com.application.zomato.R.id.camera_preview)
        val content = camera.findViewById<View>(android.R.id.content)
        // The preview exactly matches the content view's size, that is, it fills the page.
        assertEquals(content.width to content.height, preview.width to preview.height)
        assertTrue(content.height > 0)
        // The review takes photos only, so no photo/video switch shows; a finger on the flash moves it to its next mode.
        assertEquals(View.GONE, camera.mediaTypeLayout!!.visibility)
        // The flash text before the tap is kept so the tap can be shown to change it.
        val flash = camera.flashButton!!.text.toString()
        tap(camera.flashButton!!)
        assertTrue(flash.isNotEmpty() && camera.flashButton!!.text.toString() != flash)
        // The shutter takes a picture: it shows in the strip, and "done" shows.
        tap(camera.cameraButton!!)
        // Waiting for one item before the second tap keeps the two captures in sequence, so each
        // adds one strip item.
        waitFor { camera.adapter.itemCount == 1 }
        tap(camera.cameraButton!!)
        waitFor { camera.adapter.itemCount == 2 }
        // Back asks whether to discard the two pictures.
        tap(camera.backArrow!!)
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(ask != null && ask.isShowing)
        // Dismissing the dialog without choosing keeps both pictures.
        ask.dismiss()
        // A finger on a picture in the strip shows it over the camera, and both pictures stay.
        val strip = camera.mediaRecyclerView!!
        waitFor { strip.findViewHolderForAdapterPosition(1) != null }
        // The tap goes to the thumbnail's image_view, whose click opens the preview.
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.application.zomato.R.id.image_view).performClick()
        // The preview counts as shown when a visible MediaPreviewFragment is attached to the
        // camera.
        val previewed = { camera.supportFragmentManager.fragments.any { it is com.zomato.android.zmediakit.photos.photos.view.MediaPreviewFragment && it.isVisible } }
        waitFor(previewed)
        assertTrue(previewed())
        assertEquals(2, camera.adapter.itemCount)
        // Popping the back stack closes the preview before the result is read.
        camera.supportFragmentManager.popBackStackImmediate()
        val taken = (camera.adapter.renderedItems[0] as CameraPreviewItemData).uri
        // The captured picture must be a real non-empty file at the URI's path.
        assertTrue(java.io.File(Uri.parse(taken).path!!).length() > 0)
        assertEquals(View.VISIBLE, camera.actionText!!.visibility)
        assertTrue(camera.cameraButton!!.isEnabled)
        // actionText is the "done" control; tapping it finishes the camera with its result.
        tap(camera.actionText!!)
        waitFor { camera.isFinishing }
        // The camera's answer goes to the picker, and the picker's to the write-review page.
        shadowOf(picker).receiveResult(shoot.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertTrue(picker.isFinishing)
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        pickerPage.destroy()
        // The picked pictures show in the row.
        val photos = row.getChildAt(0) as ViewGroup
        // The row's first child holds one thumbnail per picked picture, so two taken pictures give
        // two children.
        assertEquals(View.VISIBLE to 2, photos.visibility to photos.childCount)
        // With both tags picked too, the column is taller than the page: it scrolls down to the
        // photos and to Submit, which a finger then taps.
        val tags = page.fragment!!.binding!!.tagsContainer.getChildAt(0) as ReviewTagSelectionView
        (tags.getChildAt(2) as ViewGroup).let { it.getChildAt(0).performClick(); it.getChildAt(1).performClick() }
        assertEquals(listOf("Taste", "Price"), tags.selectedTags.map { it.text })
        val submit = page.findViewById<View>(com.application.zomato.R.id.submit_button)
        page.fragment!!.binding!!.etComment.setText("Fresh naan")
        // Layout must settle before and after the scroll request, or sizes and positions read
        // stale values.
        waitFor { !submit.isLayoutRequested }
        // Requesting the button's full rect with immediate true makes the scrolling parent jump to
        // it without animation.
        submit.requestRectangleOnScreen(android.graphics.Rect(0, 0, submit.width, submit.height), true)
        waitFor { !submit.isLayoutRequested }
        val shown = android.graphics.Rect()
        assertTrue(photos.height > 0 && photos.getGlobalVisibleRect(shown))
        // Submit must be fully visible, with a visible rect as tall as the button, before it is
        // tapped.
        assertTrue(submit.getGlobalVisibleRect(shown) && shown.height() == submit.height)
        answers["/reviews.json/618"] = MockResponse().setBody("{\"status\":\"success\",\"message\":\"Review posted\"}")
        val time = android.os.SystemClock.uptimeMillis()
        // The touch goes to the centre of Submit's visible rect, so it only lands if the scroll
        // really brought the button on screen.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0))
        waitFor { ShadowToast.getTextOfLatestToast() == "Review posted" }
        // The posting path carries restaurant 618 from the deep link.
        val body = asked.single { it.requestUrl!!.encodedPath == "/reviews.json/618" }.body.readUtf8()
        assertTrue(body.contains("name=\"photo[]\"; filename=\"0\"") && body.contains("Fresh+naan"))
    }

    @Test
    fun theSurveyLinkOpensTheSurveyPage() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://nps?survey_id=s1&page=2"))).setup().get()
        // The survey opens over home; the shadow hands out the latest start first.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first()
        assertEquals(NpsReviewActivity::class.java.name, intent.component?.className)
        // Both query parameters of the link arrive as string extras with their values unchanged.
        assertEquals("s1" to "2", intent.getStringExtra("survey_id") to intent.getStringExtra("page"))
    }

    /** The page to pick a restaurant to review is made again on a rotation and still shows its list. */
    @Test
    fun theChooseRestaurantPageStillShowsItsListAfterARotation() {
        val home = home()
        com.application.zomato.chooserestaurant.ChooseRestaurantActivity.start(home, com.application.zomato.chooserestaurant.ChooseRestaurantActivity.Target.TARGET_REVIEW)
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className?.endsWith("ChooseRestaurantActivity") == true }
        // recreate() destroys and rebuilds the activity as a configuration change would, and the
        // test runs against the new instance.
        val page = Robolectric.buildActivity(com.application.zomato.chooserestaurant.ChooseRestaurantActivity::class.java, intent).setup().recreate()
        // singleOrNull() waits until exactly one fragment is attached and shown, so a restored
        // fragment plus a new one would not pass.
        waitFor { page.get().supportFragmentManager.fragments.singleOrNull()?.view?.isShown == true }
        assertTrue(page.get().supportFragmentManager.fragments.single().view!!.isShown)
    }
}
