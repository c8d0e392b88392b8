/*
 * Binds edition form fields through EditionInputTypeViewHolder on a real text input field, then
 * types into it. It checks that the typed text reaches the bound data and that the limit callback
 * fires once the text reaches the field's maximum length.
 */
package com.zomato.library.editiontsp.misc.viewholders

import com.zomato.library.editiontsp.misc.models.EditionInputTextData
import com.zomato.library.editiontsp.misc.models.EditionZAPIDataInputTypeData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditionInputTypeViewHolderTest {

    /**
     * Each entry is the data's text at the moment the limit was reported, across both fields of a
     * test.
     */
    private val limits = mutableListOf<String?>()

    /** A form row bound to [data], as the edition form's adapter binds its text fields. */
    private fun row(data: EditionZAPIDataInputTypeData): ZTextInputField {
        val field = ZTextInputField(RuntimeEnvironment.getApplication())
        EditionInputTypeViewHolder(field, object : EditionInputTypeViewHolder.EditionInputInteraction {
            override fun onInputLimitReached(data: EditionZAPIDataInputTypeData, position: Int) { limits += data.text }
        }).apply { inputTypeData = data; bind(data) }
        return field
    }

    @Test
    fun anEditionFormFieldKeepsWhatIsTypedAndSaysWhenTheLimitIsReached() {
        val pan = EditionZAPIDataInputTypeData(EditionInputTextData(InputTextData(id = "pan", maxLength = 6)), "kyc")
        val field = row(pan)

        // With maxLength 6, five characters report nothing, while six and seven each report once,
        // so the callback fires at and beyond the limit, not only when crossing it.
        field.editText.setText("ABCDE")
        assertEquals("ABCDE", pan.text)
        assertEquals(emptyList<String?>(), limits)
        field.editText.setText("ABCDEF")
        field.editText.setText("ABCDEFG")
        assertEquals(listOf("ABCDEF", "ABCDEFG"), limits)

        // A field without a limit never reports one.
        val name = EditionZAPIDataInputTypeData(EditionInputTextData(InputTextData(id = "name")), "kyc")
        row(name).editText.setText("A very long name indeed")
        assertEquals("A very long name indeed", name.text)
        assertEquals(2, limits.size)
    }
}
