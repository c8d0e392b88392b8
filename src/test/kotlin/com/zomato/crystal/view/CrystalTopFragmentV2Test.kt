/*
 * Tests CrystalTopFragmentV2 with a dynamic proxy as its CrystalActionHandler. Every LiveData
 * getter on the proxy returns a MutableLiveData that the test can push values into, and every
 * other call is logged with its first argument. The main looper's clock is moved by hand, so the
 * delayed map setup and the delayed offers display can be checked just before and at their due
 * times. Taps on the map view are checked to reach the handler as handleAction calls.
 */
package com.zomato.crystal.view

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.viewmodel.CrystalActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/** The tracking page's top map: set up after its opening fade, offers shown once over it, map taps sent to the page. */
@RunWith(RobolectricTestRunner::class)
class CrystalTopFragmentV2Test {

    /**
     * Non-LiveData calls to the handler, in order, as the method name and its first argument (null
     * when the call has none).
     */
    private val calls = ArrayList<Pair<String, Any?>>()
    /**
     * One stream per getter name, made on that getter's first call; streams.getValue throws until
     * the fragment has asked for that getter.
     */
    private val streams = HashMap<String, MutableLiveData<Any?>>()

    /** The page's view model as the map sees it: one live stream a getter, and a record of the other calls. */
    private val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CrystalActionHandler::class.java)) { _, m, args ->
        if (LiveData::class.java.isAssignableFrom(m.returnType)) return@newProxyInstance streams.getOrPut(m.name) { MutableLiveData() }
        calls += m.name to args?.firstOrNull()
        // Primitive returns need a value, because a proxy handler that returns null for a boolean
        // or int method makes the call throw NullPointerException.
        when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
    } as CrystalActionHandler

    private fun top() = CrystalTopFragmentV2().also { f ->
        f.actionHandler = page
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
    }

    /**
     * Runs every main-looper task that falls due within the next ms milliseconds of the paused
     * clock.
     */
    private fun after(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theMapIsSetUpAfterItsFadeAndFollowsThePagesShowFlag() {
        val f = top()
        assertFalse(f.mapReady)
        // 300 ms covers the opening fade; after it the map is set up and the handler is told the
        // screen is ready.
        after(300)
        assertTrue(f.mapReady)
        assertTrue(calls.any { it.first == "onScreenReady" })

        // The show flag pushed through the handler's stream toggles the map view between gone and
        // visible.
        streams.getValue("getShouldShowMap").value = false
        assertEquals(View.GONE, f.mapView!!.visibility)
        streams.getValue("getShouldShowMap").value = true
        assertEquals(View.VISIBLE, f.mapView!!.visibility)

        val tap = ActionItemData("open_maps")
        f.mapView!!.actionCallback!!.onActionClicked(tap)
        // The map's action callback hands the very same ActionItemData object on to handleAction.
        assertEquals("handleAction" to tap, calls.last())
    }

    @Test
    fun offersShowOverTheMapOnceAfterTheirDelay() {
        val f = top()
        val offers = CrystalOffersData(offerPillButton = ButtonData().apply { text = "2 offers" })
        // These offers arrive before the map is ready, and they are held for 1000 ms from this
        // point.
        streams.getValue("getOffersLiveData").value = offers
        // Offers do not hold the map's own setup back.
        after(999)
        assertTrue(f.mapReady)
        assertTrue(calls.any { it.first == "onScreenReady" })
        assertEquals(View.GONE, f.offersOverlay!!.visibility)
        // At exactly 1000 ms the offers are stored and the overlay becomes visible.
        after(1)
        assertSame(offers, f.offersData)
        assertEquals(View.VISIBLE, f.offersOverlay!!.visibility)

        // Later offers are not shown again.
        streams.getValue("getOffersLiveData").value = CrystalOffersData()
        // A second value, even 2000 ms later, leaves the first offers object in place.
        after(2000)
        assertSame(offers, f.offersData)
    }
}
