package com.library.zomato.ordering.webview

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlHandlerTest {

    /** What the web view screen was asked to do, in order (the screen's side of UrlHandler.Interaction). */
    private class Screen : UrlHandler.Interaction {
        val calls = mutableListOf<String>()
        override fun closeWebView() { calls += "close" }
        override fun shareText(shareQueryParam: String) { calls += "share:$shareQueryParam" }
        override fun copyText(copyTextValue: String) { calls += "copy:$copyTextValue" }
        override fun fireDeeplink(deeplink: String?) { calls += "deeplink:$deeplink" }
        override fun loadUrl(redirectUrl: String) { calls += "load:$redirectUrl" }
        override fun openExternalUrl(redirectUrl: String) { calls += "external:$redirectUrl" }
        override fun sendEmail(toStr: String?, subject: String?, body: String?, cc: String?) { calls += "mail:$toStr|$subject|$body|$cc" }
        override fun dialPhone(tel: Uri) { calls += "dial:$tel" }
        override fun onEmptyEvent() { calls += "empty" }
    }

    /** Hands [url] to a UrlHandler as the web view does when a page navigates; returns (handled, what the screen did). */
    private fun open(url: String): Pair<Boolean, List<String>> {
        val screen = Screen()
        val handled = UrlHandler(screen).handleUrl(url)
        return handled to screen.calls
    }

    @Test
    fun aPageAskingToCloseClosesTheWebView() {
        assertEquals(true to listOf("close"), open("https://pages.test/offer?action=window_close"))
    }

    @Test
    fun appLinksGoToTheAppAndPageActionsToTheScreen() {
        assertEquals(true to listOf("mail:help@pages.test|Order 7|Hi|boss@pages.test"),
            open("mailto:help@pages.test?subject=Order%207&body=Hi&cc=boss@pages.test"))
        assertEquals(true to listOf("dial:tel:+911234"), open("tel:+911234"))
        assertEquals(true to listOf("deeplink:zomato://order/7"), open("zomato://order/7"))
        // A page may carry the deep link as a parameter.
        assertEquals(true to listOf("deeplink:zomato://gold"), open("https://pages.test/x?deeplink=zomato%3A%2F%2Fgold"))
        // Android intents and the attribution SDK's links only open the app.
        assertEquals(true to listOf("deeplink:zomato://"), open("intent://scan/#Intent;scheme=zxing;end"))

        assertEquals(true to listOf("share:Try this"), open("https://pages.test/x?action=open_share_sheet&share_content=Try%20this"))
        assertEquals(true to listOf("copy:CODE50"), open("https://pages.test/x?action=copy_text&text=CODE50"))
        assertEquals(true to listOf("close"), open("https://pages.test/x?action=go_back"))
    }

    @Test
    fun redirectsLoadWebPagesHereAndOtherLinksOutsideWhileOrdinaryPagesAreLeftToTheWebView() {
        assertEquals(true to listOf("load:https://pages.test/next"),
            open("https://pages.test/x?redirect_url=https%3A%2F%2Fpages.test%2Fnext"))
        assertEquals(true to listOf("external:upi://pay?pa=a@b"),
            open("https://pages.test/x?redirect_url=upi%3A%2F%2Fpay%3Fpa%3Da%40b"))

        // Not handled: the web view loads these itself.
        assertEquals(false to emptyList<String>(), open("https://pages.test/menu"))
        // A share action with nothing to share does nothing.
        assertEquals(false to emptyList<String>(), open("https://pages.test/x?action=open_share_sheet"))
        // A store link closes the page and is left unhandled.
        val (handled, calls) = open("market://details?id=some.app")
        assertFalse(handled)
        assertEquals(listOf("close"), calls)
    }
}
