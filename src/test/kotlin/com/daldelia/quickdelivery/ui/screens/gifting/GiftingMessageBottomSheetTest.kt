package com.daldelia.quickdelivery.ui.screens.gifting

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingMessageListener
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The gifting message sheet: its Done footer turns green only for a message of at most 30 characters with a
 * sender name, and grey again for a blank or over-long message.
 *
 * The main looper is never idled here: once the sheet's list lays out, it throws (its adapter gets the
 * interaction provider instead of renderers, see the report), so the rules are read from the list's rows.
 */
@RunWith(RobolectricTestRunner::class)
class GiftingMessageBottomSheetTest {

    private val caller = object : GiftingMessageListener {
        override fun onMessageSubmitted(messageData: MessagaData) {}
        override fun getMessageData(): MessagaData? = null
    }

    @Test
    fun theDoneFooterFollowsTheMessageAndNameRules() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = GiftingMessageBottomSheet(caller)
        sheet.showNow(activity.supportFragmentManager, "gift")
        val rows = (sheet.binding.rvView.adapter as UniversalAdapter).renderedItems
        val vm = ViewModelProvider(sheet)[GiftingMessageViewModel::class.java]
        fun footer() = (rows.last() as? ImageTextSnippetDataType43)?.button?.bgColor?.type
        assertEquals(2, rows.size)

        // A valid message without a name adds no footer yet; the name then shows it green.
        vm.message = "Happy birthday"
        assertEquals(null, footer())
        vm.senderName = "Ann"
        assertEquals("green", footer())
        vm.message = "x".repeat(31)
        assertEquals("grey", footer())
        vm.message = "Happy birthday"
        assertEquals("green", footer())
        vm.message = "   "
        assertEquals("grey", footer())
        // The footer is replaced, never stacked.
        assertEquals(3, rows.size)
    }
}
