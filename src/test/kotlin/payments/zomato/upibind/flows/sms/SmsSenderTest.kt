/*
 * Checks how SmsSender.sendSms chooses the SIM that sends the binding SMS and how it fails. Each
 * test registers fake active subscriptions through Robolectric's SubscriptionManager shadow and
 * calls sendSms with the server's SmsResponseData paired with the slot picked on the phone. It
 * then reads which per-subscription SmsManager shadow recorded the message, and which SmsCallback
 * calls and toast followed.
 */
package payments.zomato.upibind.flows.sms

import android.content.Context
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast
import payments.npci.data.response.SmsResponseData

@RunWith(RobolectricTestRunner::class)
class SmsSenderTest {

    /**
     * A real activity built by Robolectric, used as the Context for system services and for the
     * toast shown on failure.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
    /**
     * Callback calls in the order they arrive, so a test can assert both what happened and that it
     * happened once.
     */
    private val outcomes = mutableListOf<String>()
    private val callback = object : SmsSender.SmsCallback {
        override fun onSmsSent(message: String) { outcomes += "sent: $message" }
        override fun onSmsFailed() { outcomes += "failed" }
    }

    /**
     * Registers one active subscription per id, with the slot index set to its position. For
     * example, simCards(11, 22) puts id 11 in slot 0 and id 22 in slot 1.
     */
    private fun simCards(vararg ids: Int) = shadowOf(activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
        .setActiveSubscriptionInfos(*ids.mapIndexed { slot, id -> SubscriptionInfoBuilder.newBuilder().setId(id).setSimSlotIndex(slot).buildSubscriptionInfo() }.toTypedArray())

    @Test
    fun theBindingSmsGoesFromTheSimTheServerNames() {
        simCards(11, 22)
        // The server's SIM slot wins over the one picked on the phone.
        SmsSender.sendSms(SmsResponseData(smsContent = "UPIBIND 7781", mobileNo = "9212345678", simSlotId = 1) to 0, activity, callback)

        val sent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(22)).lastSentTextMessageParams
        assertEquals("9212345678" to "UPIBIND 7781", sent.destinationAddress to sent.text)
        // No message recorded on subscription 11 shows that the phone's slot 0 was not used.
        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(11)).lastSentTextMessageParams)
        assertEquals(listOf("sent: UPIBIND 7781"), outcomes)
    }

    @Test
    fun aSimSlotThePhoneDoesNotHaveFailsWithAToast() {
        simCards(11)
        // No server slot is given, and the phone picks slot 1 while only slot 0 holds a SIM.
        SmsSender.sendSms(SmsResponseData(smsContent = "UPIBIND 7781", mobileNo = "9212345678") to 1, activity, callback)
        assertEquals(listOf("failed"), outcomes)
        assertEquals(activity.getString(com.application.zomato.R.string.something_went_wrong_generic), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhoneWithNoActiveSimFailsWithAToast() {
        // A null subscription list stands for a phone with no active SIM at all.
        shadowOf(activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager).setActiveSubscriptionInfoList(null)
        SmsSender.sendSms(SmsResponseData(smsContent = "UPIBIND 7781", mobileNo = "9212345678") to 0, activity, callback)
        assertEquals(listOf("failed"), outcomes)
        assertEquals(activity.getString(com.application.zomato.R.string.something_went_wrong_generic), ShadowToast.getTextOfLatestToast())
    }
}
