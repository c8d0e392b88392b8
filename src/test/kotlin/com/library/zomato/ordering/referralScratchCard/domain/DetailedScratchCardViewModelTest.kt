/*
 * Checks that DetailedScratchCardViewModel turns a failed reward fetch into an error overlay whose
 * retry fetches again and fills the card. A fake repository emits a loading resource and then its
 * next queued answer on every fetch, recording each id and source. The test observes the view
 * model's LiveData, then reads the overlay types, the fetch calls and the fields taken from the
 * card.
 */
package com.library.zomato.ordering.referralScratchCard.domain

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailedScratchCardViewModelTest {

    /** The reward api: each fetch is loading, then the next prepared answer. */
    private class Repo(vararg answers: Resource<DetailedScratchCardData>) : DetailedScratchCardRepository {
        /**
         * Each fetch removes one answer. A fetch beyond the prepared answers throws
         * NoSuchElementException, so this test allows exactly two fetches.
         */
        private val queue = ArrayDeque(answers.toList())
        val asked = mutableListOf<Pair<Int, String?>>()
        override val rewardLiveData = MutableLiveData<Resource<DetailedScratchCardData>>()
        override suspend fun fetchLoyaltyReward(id: Int, src: String?) {
            asked.add(id to src)
            // Loading is set before the answer, so observers see both values in order.
            rewardLiveData.value = Resource.loading()
            rewardLiveData.value = queue.removeFirst()
        }
    }

    /**
     * Only the fields the assertions read are set: the two container titles, a threshold of 60 and
     * the hide-cross flag.
     */
    private val card = Gson().fromJson(
        "{\"top_container\":{\"title\":{\"text\":\"You won\"}},\"bottom_container\":{\"title\":{\"text\":\"Rs 50 cashback\"}}," +
            "\"scratch_threshold\":60,\"should_hide_cross\":true}",
        DetailedScratchCardData::class.java
    )

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFailedRewardFetchOffersRetryAndTheRetryShowsTheCard() {
        val repo = Repo(Resource.error("down", null), Resource.success(card))
        // The scratch card sheet observes the view model and fetches again when asked to, as its fragment does.
        val vm = DetailedScratchCardViewModel(repo)
        // Records every overlay type in order, for the sequence check after the first fetch.
        val overlays = mutableListOf<Int>()
        // Observed the way the fragment observes them. The values are read after the fetches.
        vm.topContainerLD.observeForever { }
        vm.bottomContainerLD.observeForever { }
        vm.nitroOverlayLD.observeForever { overlays.add(it.overlayType) }
        // Only a true value fetches again. repo.asked later shows exactly one such fetch, with
        // source "retry".
        vm.errorLD.observeForever { if (it == true) vm.fetchLoyaltyReward(9, "retry") }

        vm.fetchLoyaltyReward(9, "order_page")
        settle()
        // The overlay sequence produced by one loading emission and one error emission. The top
        // container stays empty because no card arrived.
        assertEquals(listOf(2, 2, 1, 1), overlays)
        assertNull(vm.topContainerLD.value)

        // Stands in for a tap on the overlay's refresh button.
        vm.nitroOverlayLD.value!!.ncvRefreshClickListener.onClick(null)
        settle()
        assertEquals(listOf(9 to "order_page", 9 to "retry"), repo.asked)
        // The overlay ends at type 0 once the card has loaded.
        assertEquals(0, vm.nitroOverlayLD.value!!.overlayType)
        assertEquals("You won", vm.topContainerLD.value?.titleData?.text)
        assertEquals("Rs 50 cashback", vm.bottomContainerLD.value?.titleData?.text)
        assertEquals(60, vm.scratchThreshold)
        assertEquals(true, vm.shouldHideCrossLD.value)
        assertEquals(card, vm.scratchCardData)
    }
}
