/*
 * Checks that ImageTextClickListener, set as the click listener of a type-8 snippet view, forwards
 * one click to the view's ImageTextType8Interaction with the exact data object last passed to
 * setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageTextClickListenerTest {

    @Test
    fun aClickOnTheType8SnippetReachesItsInteractionWithTheShownData() {
        val clicked = ArrayList<ImageTextSnippetDataType8?>()
        val snippet = ImageTextType8SnippetView(RuntimeEnvironment.getApplication(), listener = object : ImageTextType8Interaction {
            override fun onImageTextType8Click(data: ImageTextSnippetDataType8?) { clicked.add(data) }
        })
        // The data is parsed from JSON with plain Gson and holds only a title and a click action.
        val data = Gson().fromJson("{\"title\":{\"text\":\"Biryani Blues\"},\"click_action\":{\"type\":\"deeplink\"}}",
            ImageTextSnippetDataType8::class.java)
        snippet.setData(data)
        snippet.setOnClickListener(ImageTextClickListener(snippet, 0))

        snippet.performClick()

        assertEquals(1, clicked.size)
        // assertSame shows that the listener passes on the bound instance itself.
        assertSame(data, clicked[0])
    }
}
