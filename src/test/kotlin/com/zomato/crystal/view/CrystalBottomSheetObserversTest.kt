/*
 * Attaches CrystalBottomSheetFragmentV2 to a bare FragmentActivity, with a dynamic proxy standing
 * in for CrystalViewActions. It then pushes values into the LiveData streams the fragment observes
 * and checks how it reacts. Each LiveData getter on the proxy hands back one MutableLiveData per
 * method name, created on the first call and kept in streams. The test can therefore fetch the
 * very stream the fragment subscribed to by the getter's name. Every other call is recorded in
 * calls with its first argument. The tests cover blocker items, gradient height while sliding,
 * gradient against plain background, and recycler rows.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.crystal.viewmodel.CrystalViewActions
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerConfigData
import com.zomato.ui.lib.data.action.BlockerItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CrystalBottomSheetObserversTest {

    private val calls = ArrayList<Pair<String, Any?>>()

    /**
     * Keyed by getter name; getValue throws if the fragment never asked for a stream, so each
     * fetch also shows the fragment subscribed to it.
     */
    private val streams = HashMap<String, MutableLiveData<Any?>>()

    /** The order page's view model as the sheet sees it: one live stream a getter, and a record of the other calls. */
    private val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CrystalViewActions::class.java)) { _, m, args ->
        if (LiveData::class.java.isAssignableFrom(m.returnType)) return@newProxyInstance streams.getOrPut(m.name) { MutableLiveData() }
        calls += m.name to args?.firstOrNull()
        // Primitive return types get false or 0, because a proxy returning null where a primitive
        // is expected throws NullPointerException.
        when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
    } as CrystalViewActions

    /**
     * viewActions is assigned before the transaction so it is in place when commitNow runs the
     * fragment's lifecycle, which attaches the observers before sheet returns.
     */
    private fun sheet() = CrystalBottomSheetFragmentV2().also { f ->
        f.viewActions = page
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
    }

    @Test
    fun blockersOtherThanConfigTwoReachThePageInOrderAndAnEmptyBatchEndsAtOnce() {
        val f = sheet()
        val blockers = streams.getValue("getBlockerItemsLiveData")
        val first = ActionItemData("open_first")
        val second = ActionItemData("open_second")
        blockers.value = listOf(
            BlockerItemData(BlockerConfigData("2", "skip"), ActionItemData("never")),
            BlockerItemData(BlockerConfigData("7", "sheet"), first),
            BlockerItemData(null, second),
        )
        // The item with config id "2" never reaches the page. The other two go through
        // handleRvAction in list order, one with config 7 and one with no config, and the batch
        // then ends with shimmer hidden.
        assertEquals(listOf("handleRvAction" to first, "handleRvAction" to second, "setShimmerVisibility" to false), calls)
        // No blocker sheet is left showing after the batch.
        assertEquals(false, f.blockerDelegate.value.isShowing.get())

        calls.clear()
        // " 2 " with spaces is also skipped, so the id is matched after trimming. A batch of only
        // skipped items still ends with the shimmer hidden.
        blockers.value = listOf(BlockerItemData(BlockerConfigData(" 2 ", null), ActionItemData("never")))
        assertEquals(listOf("setShimmerVisibility" to false), calls)
    }

    @Test
    fun slideShrinksTheGradientAndGradientDataSwapsItWithThePlainBackground() {
        val f = sheet()
        // sushi_spacing_loose is 20dp; a quarter slid leaves three quarters.
        streams.getValue("getUpdateGradientHeightWithSlideOffsetLD").value = 0.25f
        // At Robolectric's default density one dp is one pixel, so 20 × (1 − 0.25) = 15.
        assertEquals(15, f.gradientView!!.layoutParams.height)

        val gradient = streams.getValue("getBottomSheetTopGradientData")
        gradient.value = (GradientColorData(listOf(ColorData("red", "500"), ColorData("white", "500"))))
        assertEquals(View.VISIBLE to View.GONE, f.gradientView!!.visibility to f.backgroundView!!.visibility)
        // Non-null gradient data gives the gradient view a background drawable.
        assertEquals(true, f.gradientView!!.background != null)
        gradient.value = null
        // Null data swaps back: the gradient is hidden, its background is cleared and the plain
        // background shows.
        assertEquals(View.GONE to View.VISIBLE, f.gradientView!!.visibility to f.backgroundView!!.visibility)
        assertEquals(null, f.gradientView!!.background)

        val rows = streams.getValue("getRvDataLiveData")
        val row = object : UniversalRvData {}
        rows.value = Pair(true, listOf(row))
        assertEquals(listOf(row), f.rvAdapter!!.renderedItems)
        // A null list renders as an empty list rather than leaving the previous rows.
        rows.value = Pair(false, null)
        assertEquals(emptyList<UniversalRvData>(), f.rvAdapter!!.renderedItems)
    }
}
