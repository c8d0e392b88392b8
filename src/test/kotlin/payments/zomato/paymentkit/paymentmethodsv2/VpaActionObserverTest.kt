/*
 * Drives PaymentMethodsViewModel through its repository's addVpa and removeVpa calls against a
 * local mock server. It then checks what the model exposes: the action event, toast text, loader
 * flag and page reload. Each test builds a fresh model for one page type and stores the server's
 * reply in answer before calling the repository. It then runs the main looper with settle until
 * the call's LiveData leaves LOADING. The page type picks the success path: SELECT hands the
 * address back as an event, while MANAGE reloads the list.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent

/** Adding and removing a UPI address on the payment options page, answered by VpaActionObserver. */
@RunWith(RobolectricTestRunner::class)
class VpaActionObserverTest {

    /**
     * A new server per test instance. start points the base URL system property at it before any
     * model is built, and stop clears the property again.
     */
    private val server = MockWebServer()

    /** The next answer for a UPI call; the page reload a success starts always gets an empty page. */
    private var answer = MockResponse()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // Matching on the path suffix keeps answer reserved for the add or remove call. answer
            // is read on the server's thread when the request arrives, so it must be assigned
            // before the repository call.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.endsWith("get_payment_methods")) MockResponse().setBody("{}") else answer
        }
        server.start()
        // Set after start, because the URL carries the port that start picked.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun model(type: PaymentOptionsPageType) =
        PaymentMethodsViewModel(type, null, RuntimeEnvironment.getApplication())

    /** Runs the main looper until the repository's posted result has reached the observer. */
    private fun settle(result: MutableLiveData<*>) {
        // Polls for up to 10 seconds, sleeping 20 ms between passes so the network thread can
        // post. After the deadline it returns without failing and leaves the following asserts to
        // report the problem.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as the status is not LOADING, and a null value counts. So if nothing
            // has been posted yet, settle returns at once.
            if ((result.value as Resource<*>?)?.status != Resource.Status.LOADING) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }

    private fun addVpa(vm: PaymentMethodsViewModel, answer: MockResponse) {
        this.answer = answer
        vm.repository.addVpa(FormBody.Builder().add("vpa", "asha@okbank").build())
        // Checked right after the call, before the looper runs: the loader must already be
        // showing.
        assertEquals(true, vm.loaderVisible.value)
        settle(vm.repository.addVpaResult)
    }

    @Test
    fun addingAVerifiedUpiIdOnTheSelectPageHandsItBack() {
        val vm = model(PaymentOptionsPageType.SELECT)
        // A success needs both status success and a vpa. On SELECT that vpa string comes back in
        // the ADD_VPA event, with the loader off and no toast.
        addVpa(vm, MockResponse().setBody("{\"response\":{\"status\":\"success\",\"vpa\":\"asha@okbank\"}}"))
        assertEquals(PaymentActionEvent(Actions.ADD_VPA, "asha@okbank"), vm.actionEvent.value)
        assertEquals(false, vm.loaderVisible.value)
        assertEquals(null, vm.toastMessage.value)
    }

    @Test
    fun aRejectedUpiIdShowsTheServerMessageElseTheGenericOne() {
        // Each case pairs a server reply with the toast it must produce. A missing message and a
        // 500 both fall back to the generic text.
        val cases = listOf(
            // status success without a vpa is still a failure
            MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Not verified\"}}") to "Not verified",
            // an empty server message still wins over the generic text
            MockResponse().setBody("{\"response\":{\"status\":\"failed\",\"message\":\"\"}}") to "",
            MockResponse().setBody("{\"response\":{\"status\":\"failed\"}}") to "Could not add the UPI ID",
            MockResponse().setResponseCode(500) to "Could not add the UPI ID"
        )
        // A new model per case, so toast and event values from an earlier case cannot carry over.
        for ((answer, toast) in cases) {
            val vm = model(PaymentOptionsPageType.SELECT)
            addVpa(vm, answer)
            assertEquals(toast, vm.toastMessage.value)
            assertEquals(null, vm.actionEvent.value)
            assertEquals(false, vm.loaderVisible.value)
        }
    }

    @Test
    fun addingOnTheManagePageReloadsTheList() {
        val vm = model(PaymentOptionsPageType.MANAGE)
        addVpa(vm, MockResponse().setBody("{\"response\":{\"status\":\"success\",\"vpa\":\"asha@okbank\"}}"))
        assertEquals(null, vm.actionEvent.value)
        // On MANAGE a success starts the page reload instead of an event. The reload is still
        // LOADING here because settle only waited for addVpaResult.
        assertEquals(Resource.Status.LOADING, vm.pageLoadResult.value?.status)
    }

    @Test
    fun removingAUpiIdReloadsTheListOrSaysItFailed() {
        val removed = model(PaymentOptionsPageType.MANAGE)
        answer = MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Removed\"}}")
        removed.repository.removeVpa(FormBody.Builder().add("vpa_id", "77").build())
        settle(removed.repository.removeVpaResult)
        // A successful remove starts the same reload, and its loader shows.
        assertEquals(Resource.Status.LOADING, removed.pageLoadResult.value?.status)
        assertEquals(null, removed.toastMessage.value)
        assertEquals(true, removed.loaderVisible.value) // the reloading list shows its loader

        val refused = model(PaymentOptionsPageType.MANAGE)
        answer = MockResponse().setBody("{\"response\":{\"status\":\"failed\",\"message\":\"Busy\"}}")
        refused.repository.removeVpa(FormBody.Builder().add("vpa_id", "77").build())
        settle(refused.repository.removeVpaResult)
        assertEquals("Could not remove the UPI ID", refused.toastMessage.value)
        // A failed remove shows a fixed message instead of the server's "Busy", unlike a failed
        // add, and it starts no reload.
        assertEquals(null, refused.pageLoadResult.value)
        assertEquals(false, refused.loaderVisible.value)
    }
}
