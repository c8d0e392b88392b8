/*
 * Shows a GenericBottomSheet in a Robolectric activity, then calls three of its observer classes
 * directly and checks the views each fills: the snack bar container and text, bottomText, and
 * bottomText1 with its horizontal gravity. openSheet idles the main looper after show because the
 * fragment transaction runs there, and the observers need the sheet's views to exist.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The generic bottom sheet's observers fill its snack bar and bottom texts. */
@RunWith(RobolectricTestRunner::class)
class GenericBottomSheetObserversTest {

    private fun openSheet(): GenericBottomSheet {
        val sheet = GenericBottomSheet.newInstance(
            GenericBottomSheetData(header = GenericBottomSheetData.Header(TextData("Pick a slot"))))
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the sheet.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun theSnackBarAndBottomTextsShowWhatTheirObserversReceive() {
        val sheet = openSheet()

        GenericBottomSheetLiveDataObserver(sheet, 1).onChanged(GenericBottomSheetData.SnackBarData(TextData("Only 2 slots left")))
        assertEquals(View.VISIBLE, sheet.snackBarContainer.visibility)
        assertEquals("Only 2 slots left", sheet.bottomSheetSnackbar.text.toString())

        // Texts without an alignment are centred; an aligned one keeps its side.
        BottomSheetTextObserver(sheet, 1).onChanged(ZTextData.create(type = 13, textData = TextData("Taxes extra")))
        assertEquals("Taxes extra", sheet.bottomText.text.toString())
        assertEquals(Gravity.CENTER, sheet.bottomText.gravity)
        BottomSheetOverlayObserver(sheet, 1).onChanged(
            ZTextData.create(type = 13, textData = TextData("Terms apply"), textAlignment = View.TEXT_ALIGNMENT_VIEW_END))
        assertEquals("Terms apply", sheet.bottomText1.text.toString())
        // The mask keeps only the horizontal and relative bits, so vertical gravity is ignored;
        // Gravity.END includes the relative flag, so an absolute RIGHT would not match.
        assertEquals(Gravity.END, sheet.bottomText1.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
    }
}
