package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.net.Uri
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.model.Video
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

    private fun open(source: SelectMediaSource, mediaType: String?) = Robolectric.buildActivity(
        SelectMediaActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity::class.java)
            .putExtra("source", source).putExtra("media_type", mediaType)
    ).setup().get()

    /** The system picker answers with [picked]. */
    private fun SelectMediaActivity.pick(vararg picked: Uri) {
        val request = shadowOf(this).nextStartedActivityForResult
        val data = Intent()
        if (picked.size == 1) data.data = picked[0] else {
            data.clipData = ClipData.newRawUri("media", picked[0]).apply { picked.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun chatPicksSeveralPhotosAndGetsTheirUris() {
        val screen = open(SelectMediaSource.CHAT, "images")
        val picker = shadowOf(screen).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        screen.pick(Uri.parse("content://media/1"), Uri.parse("content://media/2"))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(arrayListOf("content://media/1", "content://media/2"),
            shadowOf(screen).resultIntent.getStringArrayListExtra("selected_media_string_list"))
    }

    @Test
    fun aProfilePictureIsOneItemAndVideosComeBackAsVideos() {
        val screen = open(SelectMediaSource.EDIT_PROFILE, "IMAGES_AND_VIDEOS")
        val picker = shadowOf(screen).peekNextStartedActivityForResult().intent
        assertEquals("*/*", picker.type)
        assertArrayEquals(arrayOf("image/*", "video/*"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        assertEquals(false, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))

        val clip = Uri.parse("content://media.test/clip/9")
        ShadowContentResolver.registerProviderInternal("media.test", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "video/mp4"
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        screen.pick(clip)
        @Suppress("UNCHECKED_CAST")
        val photos = shadowOf(screen).resultIntent.getSerializableExtra("selected_media_photo_list") as ArrayList<Photo>
        assertEquals(1, photos.size)
        assertTrue(photos[0] is Video && photos[0].isSelected)
        assertEquals(clip.toString(), photos[0].imageUri)
    }

    @Test
    fun aCancelledPickClosesWithNothing() {
        val screen = open(SelectMediaSource.PHOTO_UPLOAD, null)
        assertEquals("image/*", shadowOf(screen).peekNextStartedActivityForResult().intent.type)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
