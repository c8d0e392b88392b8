package com.zomato.chatsdk.activities

import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import com.application.zomato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpandedImageActivityTest {

    @Test
    fun chatImagePreviewShowsTheImageAndClosesOnTheCloseIcon() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExpandedImageActivity::class.java)
            .putExtra("image_path", "http://127.0.0.1:9/chat/photo.jpg")
            .putExtra("transition_name", "chat_image_42")
        val activity = Robolectric.buildActivity(ExpandedImageActivity::class.java, intent).setup().get()

        assertEquals("http://127.0.0.1:9/chat/photo.jpg", activity.imagePath)
        val preview = activity.findViewById<View>(R.id.image_preview)
        // The shared-element animation connects only through the launcher's transition name.
        assertEquals("chat_image_42", ViewCompat.getTransitionName(preview))

        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.close_icon).performClick()
        assertTrue(activity.isFinishing)
    }
}
