/*
 * Robolectric tests for SchedulingSelectorViewModelImpl with a fake repository in place of the
 * network. Repo answers each fetch by popping its next prepared result and setting loading, then
 * that result, on its LiveData in the calling thread, so the view model's state can be read as
 * soon as fetchSchedulingTimes returns. sheet() observes the response data and the retry signal,
 * and a true retry triggers another fetch for "cart".
 */
package com.library.zomato.ordering.orderscheduling.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.library.zomato.ordering.orderscheduling.repo.SchedulingTimingsRepository
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchedulingSelectorViewModelImplTest {

    /** Answers each fetch with the next prepared result, as the scheduling api would. */
    private class Repo(val answers: ArrayDeque<Resource<SchedulingTimeResponseData>>) : SchedulingTimingsRepository {
        val live = MutableLiveData<Resource<SchedulingTimeResponseData>>()
        var fetches = 0
        override fun fetchSchedulingTimings(source: String?, postBody: String?, deeplinkParams: HashMap<String, String>?) {
            fetches++
            live.value = Resource.loading()
            // Loading is set before the answer, so observers see a loading state and then the
            // result.
            live.value = answers.removeFirst()
        }
        override fun getResponseLiveData() = live
    }

    private fun response(json: String) = Gson().fromJson(json, SchedulingTimeResponseData::class.java)

    /** The slot sheet: observes the view model and retries when asked, as the sheet's fragment does. */
    private fun sheet(repo: Repo): SchedulingSelectorViewModelImpl {
        val vm = SchedulingSelectorViewModelImpl(repo)
        vm.getResponseDataLiveData().observeForever { }
        vm.getRetryLiveData().observeForever { if (it == true) vm.fetchSchedulingTimes("cart", null, null) }
        return vm
    }

    @Test
    fun aFailedFetchOffersRetryAndTheRetryShowsTheSlots() {
        val slots = response("{\"response\":{\"items\":[{\"data\":[{\"slot_id\":\"s-1\"},{\"slot_id\":\"s-2\"}]}," +
            "{\"data\":[{\"slot_id\":\"t-1\"}]}]}}")
        // The first fetch fails with "down" and the retry gets two slot lists.
        val repo = Repo(ArrayDeque(listOf(Resource.error("down", null), Resource.success(slots))))
        val vm = sheet(repo)

        vm.fetchSchedulingTimes("cart", null, null)
        val error = vm.getOverlayLiveData().value!!
        assertEquals(1, error.overlayType)
        assertEquals(false, vm.getLoadingLiveData().value)
        // With no data loaded, any slot lookup gives null.
        assertNull(vm.getSlotId(0, 0))

        error.ncvRefreshClickListener.onClick(null)
        // Runs whatever the refresh click posted to the main looper before the fetches are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, repo.fetches)
        assertEquals(0, vm.getOverlayLiveData().value!!.overlayType)
        assertEquals(2, vm.getResponseDataLiveData().value?.items?.size)
        assertEquals("s-2", vm.getSlotId(0, 1))
        // getSlotId(list, position): (0,1) is the second slot of the first list, s-2, and (1,0) is
        // the only slot of the second, t-1.
        assertEquals("t-1", vm.getSlotId(1, 0))
        // A pick outside the lists is no slot.
        assertNull(vm.getSlotId(1, 1))
        // There are only two lists, so list index 2 is out of range.
        assertNull(vm.getSlotId(2, 0))
    }

    @Test
    fun noSlotsShowTheServersMessageOrTheLocalOne() {
        // First a server message with no items, then an empty object with neither a message nor
        // items.
        val repo = Repo(ArrayDeque(listOf(
            Resource.success(response("{\"message\":\"Kitchen is closed today\",\"response\":{\"items\":[]}}")),
            Resource.success(response("{}"))
        )))
        val vm = sheet(repo)

        vm.fetchSchedulingTimes("cart", null, null)
        val withMessage = vm.getOverlayLiveData().value!!
        assertEquals(1, withMessage.overlayType)
        assertEquals("Kitchen is closed today", withMessage.noContentViewData.message)

        vm.fetchSchedulingTimes("cart", null, null)
        // With no message from the server, the view model falls back to its own text.
        assertEquals("No slots available", vm.getOverlayLiveData().value!!.noContentViewData.message)
        assertTrue(vm.getLoadingLiveData().value == false)
    }
}
