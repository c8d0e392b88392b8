/*
 * Tests the scratch listener that DetailedScratchCardActivity installs on its scratch view.
 * Starting a scratch hides the shimmer. Completion sets RESULT_OK with a result intent that
 * carries the tag and the success action. With scratch_threshold set, completion comes from the
 * reveal percent passing it. Without a threshold, only onRevealed completes. open() builds the
 * activity from a Gson-parsed card, splicing in an optional threshold field.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchListenerTest {

    /**
     * The threshold argument is either empty or a JSON field ending in a comma, placed first
     * inside the object.
     */
    private fun open(threshold: String): DetailedScratchCardActivity {
        val card = Gson().fromJson(
            "{$threshold\"success_action\":{\"type\":\"open_rewards\"},\"top_container\":{\"title\":{\"text\":\"Scratch\"}}}",
            DetailedScratchCardData::class.java
        )
        val model = DetailedScratchCardActivity.InitModel(tag = "order_page", scratchCardData = card)
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailedScratchCardActivity::class.java)
            .putExtra("init_model", model)
        return Robolectric.buildActivity(DetailedScratchCardActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun scratchingPastTheThresholdRevealsTheCardAndReturnsItsAction() {
        val activity = open("\"scratch_threshold\":60,")
        // Throws if the activity did not set a listener on the scratch view.
        val listener = activity.binding.scratchview.onScratchListener!!

        listener.onScratchStarted()
        assertEquals(View.GONE, activity.binding.tvShimmer!!.visibility)

        // With a threshold, under it (and the plain reveal callback) complete nothing.
        listener.onRevealPercentChanged(0.55f)
        listener.onRevealed(activity.binding.scratchview)
        // No result intent means the card was not completed.
        assertNull(shadowOf(activity).resultIntent)

        // 0.55 does not complete and 0.62 does, so the fraction is compared against 60 percent.
        listener.onRevealPercentChanged(0.62f)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("order_page", result.getStringExtra("tag"))
        // The success action survives as a Serializable extra with its type.
        assertEquals("open_rewards", (result.getSerializableExtra("success_action") as ActionItemData).actionType)
    }

    @Test
    fun withoutAThresholdOnlyTheFullRevealCompletes() {
        val activity = open("")
        val listener = activity.binding.scratchview.onScratchListener!!

        // Even an almost full reveal does nothing when no threshold is set.
        listener.onRevealPercentChanged(0.99f)
        assertNull(shadowOf(activity).resultIntent)

        listener.onRevealed(activity.binding.scratchview)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
