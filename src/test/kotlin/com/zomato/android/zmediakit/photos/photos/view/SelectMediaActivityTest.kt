/*
 * Robolectric tests of the media picker activity and the camera activity it starts. Each test
 * first registers a content provider under the "media" authority, which answers only queries whose
 * last path segment is "file", with rows from a MatrixCursor. The activity is built with "source"
 * and "media_type" extras and run through its lifecycle. The main looper is then idled and the
 * grid is measured and laid out, so that view holders exist for findViewHolderForAdapterPosition.
 * The first test taps grid cells and reads the activity's result; the second follows the camera
 * cell into CameraActivity and checks its microphone permission request.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import com.zomato.android.zmediakit.photos.photos.adapter.ItemHost
import com.zomato.android.zmediakit.photos.photos.model.HeaderItem
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class SelectMediaActivityTest {

    @Test
    fun chatPicksTwoPicturesFromTheGridAndGetsTheirUris() {
        // The device's gallery (its media store): three pictures.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/jpeg"
            // Each row is (id, 1, "image/jpeg", "Camera", 0), placed by position into whatever
            // columns the activity's projection p names; ids 1 to 3 become the last segment of
            // each picture's URI, as asserted below. Any other URI gets null.
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = if (u.lastPathSegment != "file") null
                else MatrixCursor(p).apply { (1L..3L).forEach { addRow(arrayOf(it, 1, "image/jpeg", "Camera", 0L)) } }
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // setup() takes the activity through create, start, post-create, resume and visible.
        val page = Robolectric.buildActivity(SelectMediaActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity::class.java)
                .putExtra("source", SelectMediaSource.CHAT).putExtra("media_type", "images")).setup()
        val screen = page.get()
        val grid = screen.binding.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // measure(0, 0) passes an UNSPECIFIED spec of size 0; layout then gives the grid a
        // 1080x1920 frame so the adapter binds its rows.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)

        val host = grid.adapter as ItemHost
        // Position 0 holds the header, so adapter position n holds the picture with id n.
        assertTrue(host.getItem(0) is HeaderItem)
        assertEquals((1..3).map { "content://media/external/images/media/$it" },
            (1..3).map { (host.getItem(it) as Photo).imageUri })
        // Taps on the second and third pictures pick them; the first stays unpicked.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(View.VISIBLE, screen.binding.submitButton.visibility)
        screen.binding.submitButton.performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the picked URIs as a serializable ArrayList under
        // "selected_media_string_list"; the comparison with arrayListOf checks the elements in
        // order.
        assertEquals(arrayListOf("content://media/external/images/media/2", "content://media/external/images/media/3"),
            shadowOf(screen).resultIntent.getSerializableExtra("selected_media_string_list"))
        page.destroy()
    }

    @Test
    fun allowingTheMicrophoneForVideoAsksForItOnlyOnce() {
        // The same provider as above, with a single picture row.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/jpeg"
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = if (u.lastPathSegment != "file") null
                else MatrixCursor(p).apply { addRow(arrayOf(1L, 1, "image/jpeg", "Camera", 0L)) }
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val page = Robolectric.buildActivity(SelectMediaActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity::class.java)
                .putExtra("source", SelectMediaSource.CHAT).putExtra("media_type", "images_and_videos")).setup()
        val grid = page.get().binding.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        // The camera cell opens the camera for photos and videos; the user switches to video.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The camera cell starts an activity for result; its intent, taken from the shadow, is
        // used to build CameraActivity.
        val camera = Robolectric.buildActivity(CameraActivity::class.java,
            shadowOf(page.get()).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The visible media-type layout shows the photo/video switch.
        assertEquals(View.VISIBLE, camera.mediaTypeLayout!!.visibility)
        camera.videoButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // lastRequestedPermission records the request code and the permissions asked for.
        val asked = shadowOf(camera).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // The user allows it, and the system answers the request: the camera asks no more.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant makes permission checks pass, and the callback is invoked directly with the
        // same code and permissions and a GRANTED result.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame shows the recorded request is still the same object, so no new request was
        // made after the grant.
        assertSame(asked, shadowOf(camera).lastRequestedPermission)
        page.destroy()
    }
}
