package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import com.zomato.android.zmediakit.photos.photos.adapter.ItemHost
import com.zomato.android.zmediakit.photos.photos.model.HeaderItem
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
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

    @Test
    fun chatPicksTwoPicturesFromTheGridAndGetsTheirUris() {
        // The device's gallery (its media store): three pictures.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/jpeg"
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = if (u.lastPathSegment != "file") null
                else MatrixCursor(p).apply { (1L..3L).forEach { addRow(arrayOf(it, 1, "image/jpeg", "Camera", 0L)) } }
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val page = Robolectric.buildActivity(SelectMediaActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity::class.java)
                .putExtra("source", SelectMediaSource.CHAT).putExtra("media_type", "images")).setup()
        val screen = page.get()
        val grid = screen.binding.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)

        val host = grid.adapter as ItemHost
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
        assertEquals(arrayListOf("content://media/external/images/media/2", "content://media/external/images/media/3"),
            shadowOf(screen).resultIntent.getSerializableExtra("selected_media_string_list"))
        page.destroy()
    }
}
