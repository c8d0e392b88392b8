package payments.zomato.paymentkit.retry.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryRepository
import java.net.InetAddress
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class RetryPaymentViewModelTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // retry_payment is a relative path and Retrofit keeps one client a network tag, so the
        // server sits on one loopback port for every run.
        server.start(InetAddress.getByName("127.0.0.1"), PORT)
        System.setProperty("app.api.base_url", server.url("/").toString())
        // On a phone Retrofit hands callbacks to the main thread; on the JVM they come on OkHttp's
        // thread, so LiveData is told every thread may set values.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun instrument(type: String, id: String) = PaymentInstrument(
        "HDFC Bank", "https://img.test/hdfc.png", type, id, "Failed just now", null, "Try again", null,
        null, null, null, "HDFC"
    )

    /** Opens the retry sheet's model as RetryFragment does, and waits for the retry options to settle. */
    private fun retry(request: PaymentMethodRequest, paidWith: PaymentInstrument, answer: MockResponse): RetryPaymentViewModel {
        server.enqueue(answer)
        val app = RuntimeEnvironment.getApplication()
        val viewModel = RetryPaymentViewModel(
            request, paidWith, "Payment failed", app, RetryStyle(app, "TRK-9", "order"),
            RetryRepository(ApiClient.getPaymentMethodsRepository()), "TRK-9", "order"
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.repo.result.value?.status == Resource.Status.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Answers are delivered on the main looper.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun aFailedPaymentFetchesRetryOptionsForTheMethodThatFailed() {
        val viewModel = retry(
            PaymentMethodRequest(amount = "249.00", cityId = "3", phone = "9800000000", email = "",
                businessS2SFeatures = listOf("upi_intent", "cred")),
            instrument("card", "5501"),
            MockResponse().setBody("{\"response\":{\"title\":\"Payment failed\",\"subtitle\":\"Pick another way to pay\"}}")
        )

        val result = viewModel.repo.result.value!!
        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals("Pick another way to pay", result.data?.response?.subtitle)
        val request = server.takeRequest()
        assertEquals("/retry_payment", request.path)
        // Blank and missing fields are left out; the failed method goes along.
        assertEquals(
            "phone=9800000000&amount=249.00&city_id=3&business_s2s_features=[\"upi_intent\",\"cred\"]" +
                "&current_payment_method_id=5501&current_payment_method_type=card&flow_type=order",
            URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        )
    }

    @Test
    fun aRefusedRetryIsAnErrorAndTheFooterRetriesWithTheSameMethod() {
        val viewModel = retry(PaymentMethodRequest(amount = "99"), instrument("bank_transfer", "77"),
            MockResponse().setResponseCode(503))
        assertEquals(Resource.Status.ERROR, viewModel.repo.result.value?.status)

        // The footer button hands the failed method back, as a bank transfer row when it was one.
        viewModel.onOkayButtonClicked()
        val event = viewModel.actionResult.value!!
        assertEquals(Actions.SELECT, event.action)
        val option = event.data as PaymentOption
        assertEquals(77L, option.id)
        assertEquals(PaymentOptionType.BANK_TRANSFER, option.paymentOptionType)
        assertEquals("HDFC Bank", option.title)
        assertEquals("bank_transfer", option.paymentMethodType)
    }

    private companion object {
        const val PORT = 18765
    }
}
