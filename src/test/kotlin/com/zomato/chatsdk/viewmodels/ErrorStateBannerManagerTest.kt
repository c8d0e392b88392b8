package com.zomato.chatsdk.viewmodels

import android.os.Looper
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorStateBannerManagerTest {

    // The chat screen's banners: 100 says the chat is not connected, 500 is the retry banner.
    private val notConnected = 100
    private val retry = 500

    /** The banner the chat screen shows now, and how many times it was told to change it. */
    private class Screen(manager: ErrorStateBannerManager) {
        var updates = 0
        init {
            manager.bannerLiveData.observeForever { updates++ }
        }
    }

    private fun ErrorStateBannerManager.shown(): ErrorStateBannerData? {
        shadowOf(Looper.getMainLooper()).idle()
        return bannerLiveData.value
    }

    @Test
    fun aFailedSendShowsTheRetryBannerUntilItIsCleared() {
        // As ChatSDKMainActivityVM keeps one manager for the chat screen.
        val manager = ErrorStateBannerManager()
        manager.updateBanner(retry, true)
        val banner = manager.shown()!!
        assertEquals(retry, banner.key)
        assertEquals("Retrying…", banner.titleData?.text)
        assertEquals("Try again", banner.rightButtonData?.text)

        manager.updateBanner(retry, false)
        assertNull(manager.shown())
    }

    @Test
    fun theHighestBannerShowsAndTheNextTakesOverWhenItGoes() {
        val manager = ErrorStateBannerManager()
        val screen = Screen(manager)
        manager.addBanner(ErrorStateBannerData(notConnected, TextData("Not connected"), null, null, null))
        manager.updateBanner(retry, true)
        assertEquals(retry, manager.shown()?.key)
        // A lower banner added later stays behind the one shown.
        manager.addBanner(ErrorStateBannerData(notConnected, TextData("Still not connected"), null, null, null))
        assertEquals(retry, manager.shown()?.key)

        manager.removeBanner(retry)
        assertEquals("Still not connected", manager.shown()?.titleData?.text)

        // Clearing a banner that is not up changes nothing on screen.
        val before = screen.updates
        manager.updateBanner(retry, false)
        manager.shown()
        assertEquals(before, screen.updates)
        assertEquals(notConnected, manager.shown()?.key)
    }
}
