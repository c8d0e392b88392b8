/*
 * Builds the know-more sheet from a PrintKnowMoreModel and shows it on a Robolectric
 * AppCompatActivity. It then drains the main looper so the fragment's views and dialog exist
 * before its binding is read. The first test checks the title and one subpoint row per detail
 * string. It derives the expected peek and card heights from the display's real height times 0.42,
 * then clicks the close container and checks that the fragment is gone. The second test recreates
 * the activity and finds the sheet again by the same tag, so the rebuilt sheet must bring back its
 * own data.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet

import android.graphics.Point
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The print service's "know more" sheet: its title and one row a detail, opened at 42% of the screen; the close button dismisses it. */
@RunWith(RobolectricTestRunner::class)
class PrintKnowMoreBottomSheetFragmentTest {

    @Test
    fun theSheetListsEachDetailOpensAtItsShareOfTheScreenAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val data = BottomSheetKnowMoreData(BottomSheetKnowMoreData.KnowMoreData(null, "Safe and secure",
            listOf("Files are deleted after printing", "Only the shop sees your files")))
        val sheet = PrintKnowMoreModel(data).getBottomSheetDialogFragment() as PrintKnowMoreBottomSheetFragment
        sheet.show(activity.supportFragmentManager, "know_more")
        // show() only commits a fragment transaction; idling the main looper runs it, so the view
        // is created and the dialog set up before binding is read.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = sheet.binding
        assertEquals("Safe and secure", binding.safeAndSecureTitle.text.toString())
        // Each child of knowMorePoints is read through its know_more_subpoint view, so both the
        // number of rows and their order must match the data list.
        assertEquals(listOf("Files are deleted after printing", "Only the shop sees your files"),
            (0 until binding.knowMorePoints.childCount).map {
                binding.knowMorePoints.getChildAt(it).findViewById<TextView>(R.id.know_more_subpoint).text.toString()
            })
        val screen = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
        // Worked example: on a display 1920 pixels high, 1920 * 0.42 = 806.4, which toInt
        // truncates to 806; the sheet's own height must come out the same for the equalities below
        // to hold.
        val share = (screen.y * 0.42).toInt()
        val behavior = (sheet.dialog as BottomSheetDialog).behavior
        assertEquals(share, behavior.peekHeight)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
        assertEquals(share, binding.rootCardView.layoutParams.height)
        // The inner layout is expected to be the card's height less the pixel size of
        // qd_margin_56, taken from the activity's resources at the test's density.
        assertEquals(share - activity.resources.getDimensionPixelSize(R.dimen.qd_margin_56),
            binding.safeSecureConstraintLayout.layoutParams.height)

        binding.closeButtonContainer.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissal is observed as no fragment left under the tag once the click's work has run.
        assertNull(activity.supportFragmentManager.findFragmentByTag("know_more"))
    }

    @Test
    fun theSheetRebuiltAfterARotationShowsItsTitleAndPoints() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        PrintKnowMoreModel(BottomSheetKnowMoreData(BottomSheetKnowMoreData.KnowMoreData(null, "Safe and secure",
            listOf("Files are deleted after printing")))).getBottomSheetDialogFragment().show(page.get().supportFragmentManager, "know_more")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys and rebuilds the activity, and the fragment manager re-creates the
        // sheet under the same tag, so its title and row must come from what the fragment kept,
        // not from the model object built above.
        val rebuilt = page.recreate().get().supportFragmentManager.findFragmentByTag("know_more") as PrintKnowMoreBottomSheetFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Safe and secure", rebuilt.binding.safeAndSecureTitle.text.toString())
        assertEquals(1, rebuilt.binding.knowMorePoints.childCount)
    }
}
