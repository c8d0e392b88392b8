/*
 * Opens the login activity under Robolectric and checks two things. First, each form's submit or
 * continue button follows whether its field holds usable input. Second, pages opened over the
 * screen stack, so back closes the newest page before the activity itself finishes. Text is set
 * straight on the edit texts, so the buttons react to text changes alone.
 */
package com.application.zomato.login

import android.view.View
import com.application.zomato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZomatoActivityTest {

    private fun open() = Robolectric.buildActivity(ZomatoActivity::class.java).setup().get()

    @Test
    fun loginFormsTurnTheirButtonsOnOnlyForUsableInput() {
        val activity = open()
        val email = activity.loginFields.emailField.editText
        // Spaces alone don't count as an email, but the same address with spaces around it does.
        email.setText("   ")
        assertFalse(activity.loginFields.submitButton.isEnabled)
        email.setText(" me@mail.test ")
        assertTrue(activity.loginFields.submitButton.isEnabled)

        // Signing up needs a name of three characters, spaces around it not counted.
        val name = activity.inputBinding.nameField.editText
        name.setText("  ab  ")
        assertFalse(activity.inputBinding.submitButton.isEnabled)
        name.setText(" abc ")
        assertTrue(activity.inputBinding.submitButton.isEnabled)
        // inputText keeps the trimmed name, not the text as typed.
        assertEquals("abc", activity.inputText)

        val pageEmail = activity.emailPage.emailInput.editText
        pageEmail.setText(" ")
        assertFalse(activity.emailPage.continueButton.isEnabled)
        pageEmail.setText("a@b.c")
        assertTrue(activity.emailPage.continueButton.isEnabled)
    }

    @Test
    fun pagesOpenOverTheScreenAndBackClosesTheNewestFirst() {
        val activity = open()
        // A click on the email login button opens the email page.
        activity.findViewById<View>(R.id.login_button_email).performClick()
        assertEquals(View.VISIBLE, activity.emailPage.root.visibility)

        // The phone code page: a full code turns continue on; its back arrow clears the code and closes it.
        activity.openPage(activity.verifyOtpPage.root)
        val otp = activity.verifyOtpPage.otpEditText
        otp.editText.setText("12345")
        // Five digits leave continue off, and the sixth turns it on.
        assertFalse(activity.verifyOtpPage.continueButton.isEnabled)
        otp.editText.setText("123456")
        assertTrue(activity.verifyOtpPage.continueButton.isEnabled)
        activity.verifyOtpPage.backButton.performClick()
        assertNull(otp.otp)
        assertEquals(View.GONE, activity.verifyOtpPage.root.visibility)
        assertEquals(View.VISIBLE, activity.emailPage.root.visibility)

        // The first back closes the email page, now the newest, and the activity stays; with no
        // page left, the second back finishes the activity.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.emailPage.root.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
