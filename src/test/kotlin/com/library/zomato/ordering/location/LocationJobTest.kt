package com.library.zomato.ordering.location

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationJobTest {

    private val server = MockWebServer()
    private val answers = HashMap<String, String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                println("REQ $path")
                return answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30))
        }
    }

    private fun home(): Activity {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        return splash
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun addressBookListsAddressesAndInstructionsAreSent() {
        answers["user/address/get"] = "{\"user\":{\"addresses\":[${address(11, "Home", "Koramangala")},${address(12, "Work", "Indiranagar")}]}}"
        answers["order/get_delivery_suggestions"] = "{\"response\":{\"header\":{\"title\":{\"text\":\"Instructions\"}}," +
            "\"items\":[{\"layout_config\":{\"snippet_type\":\"choose_one_snippet_type_1\"},\"snippet_config\":{\"identifier\":\"main_instruction\"}," +
            "\"choose_one_snippet_type_1\":{\"items\":[{\"id\":\"door\",\"title\":{\"text\":\"Leave at the door\"}},{\"id\":\"bell\",\"title\":{\"text\":\"Do not ring the bell\"}}]}}]," +
            "\"bottom_button\":{\"text\":\"Save\",\"click_action\":{\"type\":\"api_call_on_tap\",\"api_call_on_tap\":{\"url\":\"order/save_delivery_instruction\",\"params\":\"{}\"}}}}}"
        answers["order/save_delivery_instruction"] = "{\"status\":\"success\"}"
        val home = home()
        com.application.zomato.app.uikit.resolveActionItem(home, com.zomato.ui.atomiclib.data.action.ActionItemData("open_address_book"), null)
        val intent = shadowOf(home).nextStartedActivity
        println("started ${intent.component}")
        val book = Robolectric.buildActivity(com.library.zomato.ordering.order.address.ui.UserAddressesActivity::class.java, intent).setup().get()
        await { texts(book.window.decorView).contains("Work") }
        println("BOOK " + texts(book.window.decorView))
        book.openDeliveryInstructions(com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction(addressId = "12", source = com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction.Source.CART))
        val next = shadowOf(book).nextStartedActivity
        println("started ${next.component}")
        val page = Robolectric.buildActivity(com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity::class.java, next).setup().get()
        await { texts(page.window.decorView).contains("Do not ring the bell") }
        println("PAGE " + texts(page.window.decorView))
        dump(page.window.decorView, "")
    }

    private fun dump(v: View, ind: String) {
        println(ind + v.javaClass.simpleName + " " + (try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }) + " vis=" + v.visibility + (if (v is TextView) " '" + v.text + "'" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }

    private fun address(id: Int, title: String, subtitle: String) =
        "{\"id\":$id,\"display_title\":\"$title\",\"display_subtitle\":\"$subtitle\",\"latitude\":12.9,\"longitude\":77.6}"

    @Test
    fun savedAddressesShowAndOneIsPicked() {
        answers["user/address/get"] = "{\"user\":{\"addresses\":[${address(11, "Home", "Koramangala")},${address(12, "Work", "Indiranagar")}]}}"
        val home = home()
        LocationFacade.getInstance().openLocationSearch(home, LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_HOME))
        val intent = shadowOf(home).nextStartedActivity
        println("started ${intent.component}")
        val search = Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(intent.component!!.className) as Class<Activity>, intent).setup().get()
        await { texts(search.window.decorView).contains("Work") }
        println("TEXTS " + texts(search.window.decorView))
        println("FRAGS " + (search as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments)
        dump(search.window.decorView, "")
        val list = search.findViewById<RecyclerView>(com.application.zomato.R.id.recycler_view)
        println("ITEMS " + list.adapter?.itemCount + " children " + list.childCount + " size " + list.width + "x" + list.height + " parent " + (list.parent as View).height)
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST)); list.layout(0, 0, 320, list.measuredHeight)
        println("after layout children " + list.childCount + " h " + list.measuredHeight + " lm " + list.layoutManager + " attached " + list.isAttachedToWindow + " layoutReq " + list.isLayoutRequested)
        val ad = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val vh = ad.onCreateViewHolder(list, ad.getItemViewType(1)); ad.onBindViewHolder(vh, 1)
        println("VH " + texts(vh.itemView) + " suppressed " + list.isLayoutSuppressed + " type " + ad.getItemViewType(0) + " vhh " + vh.itemView.javaClass + " lmChildren " + list.layoutManager!!.childCount + " lp " + list.layoutParams.height + " vis " + list.visibility)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Work") }
        println("ROW clickable " + row.hasOnClickListeners() + " " + row.javaClass)
        row.performClick()
        await { search.isFinishing }
        println("FINISHING " + search.isFinishing + " loc " + LocationFacade.getInstance().getZomatoLocation()?.displayTitle)
    }
}
