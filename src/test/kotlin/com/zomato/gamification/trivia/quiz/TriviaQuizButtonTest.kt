package com.zomato.gamification.trivia.quiz

import android.view.View
import android.widget.TextView
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A quiz answer button: shows its option and passes taps on only while the option can still be chosen. */
@RunWith(RobolectricTestRunner::class)
class TriviaQuizButtonTest {

    private fun option(selected: Boolean, enabled: Boolean) =
        TriviaQuizButtonData("opt-b", TextData("Paneer tikka"), !enabled, null, null, null, selected, enabled)

    @Test
    fun onlyAnOpenOptionReportsItsTap() {
        val tapped = ArrayList<String?>()
        val button = TriviaQuizButton(RuntimeEnvironment.getApplication())
        button.interaction = object : TriviaQuizButton.OnButtonClickListener {
            override fun onButtonClick(view: View?, data: TriviaQuizButtonData?) {
                tapped.add(data?.id)
            }
        }
        // No option yet: nothing to report.
        button.performClick()
        assertEquals(emptyList<String?>(), tapped)

        button.setData(option(selected = false, enabled = true))
        assertEquals("Paneer tikka", (button.getChildAt(0) as TextView).text.toString())
        button.performClick()
        assertEquals(listOf<String?>("opt-b"), tapped)

        // Once answered the option stays selected and a further tap is ignored.
        button.setData(option(selected = true, enabled = false))
        assertTrue(button.isSelected)
        assertFalse(button.isEnabled)
        button.performClick()
        assertEquals(listOf<String?>("opt-b"), tapped)
    }
}
