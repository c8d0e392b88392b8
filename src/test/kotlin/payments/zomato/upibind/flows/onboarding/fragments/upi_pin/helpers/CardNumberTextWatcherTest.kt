/*
 * Checks that each digit typed into the six-digit card field moves onto the field's prefix mask.
 * The hint counts down the digits still to come, and the listener is told complete or incomplete
 * after every entry. A CardNumberTextWatcher is attached to a ZTextInputField, digits are set one
 * at a time, and the prefix, hint and callbacks are read after each.
 */
package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers

import org.robolectric.RuntimeEnvironment
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardNumberTextWatcherTest {

    @Test
    fun lastSixCardDigitsMoveOntoTheMaskUntilComplete() {
        // Set up as UpiPinFragment sets up its "six_card_no" field.
        val field = ZTextInputField(RuntimeEnvironment.getApplication())
        field.prefixText = "XXXX XXXX XX"
        val heard = StringBuilder()
        field.editText.addTextChangedListener(CardNumberTextWatcher(field, object : CardNumberTextWatcher.CardInputListener {
            override fun onComplete() { heard.append('C') }
            override fun onIncomplete() { heard.append('I') }
        }))
        val hints = mutableListOf<String>()
        // Each digit is set on its own, so the watcher sees six separate changes; the hint is read
        // after each one.
        for (digit in "123456") {
            field.editText.setText(digit.toString())
            hints += field.editText.hint.toString()
        }

        // The six digits join the mask's last group and then start a new one, e.g. XX + 12, then a
        // space, then 3456.
        assertEquals("XXXX XXXX XX12 3456", field.prefixText.toString())
        assertEquals("IIIIIC", heard.toString())
        // The hint shows one placeholder per digit still to come.
        assertEquals(listOf(5, 4, 3, 2, 1, 0), hints.map { hint -> hint.count { it == '•' } })
        // The typed digit is cleared from the edit text once it is moved onto the prefix.
        assertEquals("", field.editText.text.toString())

        // A seventh digit is dropped and completion is reported again.
        field.editText.setText("7")
        // With all six digits already on the mask, the prefix is unchanged.
        assertEquals("XXXX XXXX XX12 3456", field.prefixText.toString())
        assertEquals("IIIIICC", heard.toString())
        assertEquals("", field.editText.text.toString())
    }
}
