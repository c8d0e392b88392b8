/*
 * Checks both ways ZStaticTextView renders text, chosen by how the AtomicLibInitProvider in
 * AppUtils.crashLogger answers isStaticViewsEnabled. With the flag on, the view holds a
 * DrawableTextView and exposes the text as its content description. With no provider, it holds a
 * ZTextView that gets the text and the minimum line count. Each test swaps the static provider,
 * and @After restores the one captured when the test instance was built.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.app.Activity
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ZStaticTextViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val appLogger = AppUtils.crashLogger

    @After
    fun restore() { AppUtils.crashLogger = appLogger }

    @Test
    fun withStaticViewsOnTextIsDrawnDirectlyAndEmptyTextShowsOnlyWithALineCount() {
        // A dynamic proxy answers true to isStaticViewsEnabled and null to every other method of
        // the interface.
        AppUtils.crashLogger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AtomicLibInitProvider::class.java)) { _, m, _ ->
            if (m.name == "isStaticViewsEnabled") true else null
        } as AtomicLibInitProvider
        val view = ZStaticTextView(activity)
        val child = view.getChildAt(0)
        assertEquals(true, child is DrawableTextView)

        view.bindText(ZTextData(type = 23, text = "Hello", maxLines = 2))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Hello", child.contentDescription.toString())

        view.bindText(ZTextData(text = ""))
        assertEquals(View.GONE, view.visibility)
        // Empty text stays visible only when a default line count is passed, here 2.
        view.bindText(ZTextData(text = ""), default = 2)
        assertEquals(View.VISIBLE, view.visibility)
        view.setData(null, 2)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun withStaticViewsOffATextViewShowsTheDataWithTheGivenMinimumLines() {
        AppUtils.crashLogger = null
        val view = ZStaticTextView(activity)
        val child = view.getZTextView()!!

        view.setData(ZTextData(text = "Hi"), 3)
        assertEquals("Hi" to 3, child.text.toString() to child.minLines)
        assertEquals(View.VISIBLE, view.visibility)
        view.setData(null)
        // Null data hides the view and resets its minimum lines to 0.
        assertEquals(View.GONE to 0, view.visibility to child.minLines)
    }
}
