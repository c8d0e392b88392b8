/*
 * Checks the generic listing activity and fragment by calling their observers and listeners
 * directly with chosen values. A java.lang.reflect.Proxy implements GenericListingViewModel: it
 * hands back one shared pull-to-refresh live data and records handleAction, fetchData and
 * onPageClosed in calls. Each test builds the activity from createIntent, takes its fragment by
 * tag, feeds the observers and then checks views, started intents or recorded calls.
 */
package com.application.zomato.user.genericlisting.view

import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.genericlisting.utils.GenericListingPollingModel
import com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DialogActionItem
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The generic listing page. Its view model (GenericListingViewModelImpl) is not in the build, so a
 * proxy of the interface records what the observers ask of it; the observers are driven as the
 * fragment's live data would drive them.
 */
@RunWith(RobolectricTestRunner::class)
class GenericListingActivityTest {

    /**
     * Recorded calls in order, each with handleAction's first argument, or null for the other
     * methods.
     */
    private val calls = ArrayList<Pair<String, Any?>>()
    private val pullToRefresh = MutableLiveData<PullToRefreshData>()
    /**
     * handleAction answers true, and fetchData and onPageClosed answer Unit. equals, hashCode and
     * toString get fixed answers, and every other method gets null.
     */
    private val vm = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GenericListingViewModel::class.java)) { _, m, args ->
        when (m.name) {
            "getPullToRefreshLiveData" -> pullToRefresh
            "handleAction" -> { calls.add(m.name to args[0]); true }
            "fetchData", "onPageClosed" -> { calls.add(m.name to null); Unit }
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "vm"
            else -> null
        }
    } as GenericListingViewModel

    /**
     * The header rides in the intent. The fragment is looked up under the tag IdProofFragment.
     */
    private fun open(header: HeaderData?): Pair<GenericListingActivity, GenericListingFragment> {
        val intent = GenericListingActivity.createIntent(RuntimeEnvironment.getApplication(), "v1/cards", hashMapOf("a" to "1"), header, null, null)
        val activity = Robolectric.buildActivity(GenericListingActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("IdProofFragment") as GenericListingFragment
        return activity to fragment
    }

    private fun row(title: String) = SectionHeaderVR.Data(SectionHeaderData(titleData = TextData(title)))

    @Test
    fun thePageShowsItsHeaderAndRowsAndTheCloseButtonEndsIt() {
        val (activity, fragment) = open(HeaderData(title = TextData("Saved cards")))
        assertEquals("Saved cards", fragment.titleView!!.text.toString())
        assertEquals(View.VISIBLE, fragment.titleView!!.visibility)
        assertEquals(View.GONE, fragment.subtitleView!!.visibility)

        // The rows replace the list's rows, and a later emission replaces them again.
        ListUpdateObserver(fragment, 0).onChanged(listOf(row("One"), row("Two")))
        assertEquals(2, fragment.adapter!!.itemCount)
        ListUpdateObserver(fragment, 0).onChanged(listOf(row("Three")))
        assertEquals(listOf(row("Three")), fragment.adapter!!.items.toList())

        // A header update redraws the title and shows the subtitle.
        PollingObserver(fragment, 1).onChanged(HeaderData(title = TextData("Cards"), subtitle = TextData("2 saved")))
        assertEquals("Cards", fragment.titleView!!.text.toString())
        assertEquals("2 saved", fragment.subtitleView!!.text.toString())

        // The listener is given a null view, and the activity still finishes.
        CloseClickListener(activity).onClick(null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOverlayShowsForNoContentAndLoadingAndHidesOtherwise() {
        val (_, fragment) = open(null)
        assertEquals(View.GONE, fragment.titleView!!.visibility)
        // A fresh OverlayObserver for each type, fed a NitroOverlayData with only overlayType set.
        fun overlay(type: Int) = OverlayObserver(fragment, 0).onChanged(NitroOverlayData().apply { overlayType = type })
        overlay(NitroOverlayData.OVERLAY_TYPE_PROGRESS)
        assertEquals(View.VISIBLE, fragment.overlay!!.visibility)
        overlay(NitroOverlayData.OVERLAY_TYPE_NONE)
        assertEquals(View.GONE, fragment.overlay!!.visibility)
        overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT)
        assertEquals(View.VISIBLE, fragment.overlay!!.visibility)

        // The row over the list shows only while the list is back at its start.
        val scroll = RecyclerScrollListener(fragment)
        // A positive dy hides the row and a negative one shows it again, with the same listener
        // object receiving both calls.
        scroll.onScrolled(fragment.recyclerView!!, 0, 30)
        assertEquals(View.GONE, fragment.overlayView!!.visibility)
        scroll.onScrolled(fragment.recyclerView!!, 0, -30)
        assertEquals(View.VISIBLE, fragment.overlayView!!.visibility)
    }

    @Test
    fun theObserversReloadCloseOpenListingsAndRunActions() {
        val (activity, fragment) = open(null)
        // Swapped in after setup, so only calls made from here on are recorded.
        fragment.viewModel = vm

        // A null value for observer 0 asks the view model to fetch.
        GenericListingObserver(fragment, 0).onChanged(null)
        // Polling closes the page, unless a pull-to-refresh is held.
        PollingObserver(fragment, 0).onChanged(GenericListingPollingModel())
        pullToRefresh.value = PullToRefreshData()
        // The second polling call comes once pull-to-refresh holds a value, and the calls show it
        // asks for onPageClosed.
        PollingObserver(fragment, 0).onChanged(GenericListingPollingModel())
        assertEquals(listOf("fetchData", "onPageClosed"), calls.map { it.first })

        // An emitted api call opens another listing page for its url and header.
        val header = HeaderData(title = TextData("More"))
        // The emitted pair is an api call and a header. The new page's intent carries the url, the
        // post body and the header as extras.
        GenericListingObserver(fragment, 1).onChanged(ApiCallActionData(url = "v1/more", postBody = "{}") to header)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GenericListingActivity::class.java.name, next.component!!.className)
        assertEquals("v1/more", next.getStringExtra("GENERIC_URL"))
        assertEquals("{}", next.getStringExtra("GENERIC_POST_BODY"))
        assertEquals(header, next.getSerializableExtra("HEADER_DATA"))

        // A row action and the alert's positive button go to the view model; the alert closes.
        calls.clear()
        val rowAction = ActionItemData("open")
        // Observer 1 hands the action to handleAction as it is.
        ListUpdateObserver(fragment, 1).onChanged(rowAction)
        val confirm = ActionItemData("confirm")
        val dialog = ZCustomDialog(activity)
        dialog.setListener(NativeAlertDialogListener(fragment, AlertActionData(
            postivedialogActionItem = DialogActionItem("Yes", clickActionItemData = confirm),
            negativedialogActionItem = DialogActionItem("No", clickActionItemData = ActionItemData("cancel"))
        )))
        dialog.show()
        (dialog.javaClass.getDeclaredField("positiveButton").apply { isAccessible = true }.get(dialog) as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the row action and the positive button's action reach the view model; the negative
        // action was never run.
        assertEquals(listOf<Any?>(rowAction, confirm), calls.map { it.second })
        assertFalse(dialog.isShowing)
    }
}
