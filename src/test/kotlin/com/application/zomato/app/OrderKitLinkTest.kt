/*
 * Robolectric test that follows a table-code link through the short-link router to the QR capture
 * page, types codes into its input fields and checks what the submit button starts. openQrPage
 * idles the router, picks the one started intent aimed at the QR page, builds that page and then
 * drains its pending starts. Because of that drain, anything type reads afterwards comes from the
 * submit alone. The test checks that a short code starts nothing and that a full code starts the
 * deep-link router with the link and an in-app flag.
 */
package com.application.zomato.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.routers.ShortlinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links the ordering kit opens go through the communicator the app installs at start (OrderSDK). */
@RunWith(RobolectricTestRunner::class)
class OrderKitLinkTest {

    /** Opens the table-code page from its link, as the router does. */
    private fun openQrPage(): QrCaptureActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/qr/table"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        // Lets the router's posted work run so that it has started its next activity before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The sequence ends at the first null; single throws if no started intent, or more than
        // one, targets the QR page.
        val page = generateSequence { shadowOf(router).nextStartedActivity }
            .single { it.component?.className == QrCaptureActivity::class.java.name }
        return Robolectric.buildActivity(QrCaptureActivity::class.java, page).setup().get().also {
            // The camera permission request it opens first is left unanswered.
            while (shadowOf(it).nextStartedActivity != null) Unit
        }
    }

    private fun type(page: QrCaptureActivity, code: String) {
        // Character i goes into field i, so "12" fills only the first two fields; a code longer
        // than the field list would index past its end.
        code.forEachIndexed { i, c -> page.inputFields[i].getEditText().setText(c.toString()) }
        // The main looper is idled after the click so that any start the submit posts is recorded
        // before the caller reads it.
        page.submitButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTypedTableCodeOpensItsLinkInsideTheAppAndAShortOneNothing() {
        val page = openQrPage()
        type(page, "12")
        // With only two digits the submit must start no activity.
        assertNull(shadowOf(page).nextStartedActivity)

        type(page, "1234")
        val next = shadowOf(page).nextStartedActivity
        // Four digits are enough: the intent targets DeepLinkRouter, its uri extra ends with the
        // code as a query, and it is marked as coming from inside the app.
        assertEquals(DeepLinkRouter::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("uri")!!.endsWith("/qr/table?code=1234"))
        assertTrue(next.getBooleanExtra("isSourceInApp", false))
    }
}
