/*
 * Robolectric tests for UserPreferenceViewModelImpl, wired with the real repository and a Retrofit
 * service pointed at a MockWebServer through the base-url property. Each test enqueues an answer,
 * calls fetchPreferenceOptions, and pumps the main looper until the view model publishes. The
 * tests then check the view model's LiveData and count the sheet's dismissals. stop() clears
 * OrderingUtils2.preferenceContainer along with the property, so state kept there by one test does
 * not reach the next.
 */
package com.library.zomato.ordering.preferences.domain

import androidx.appcompat.app.AppCompatActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.utils.OrderingUtils2
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.takeApiRequest
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The food preference sheet's model, wired as the sheet wires it: options from the server, one choice, save and close. */
@RunWith(RobolectricTestRunner::class)
class UserPreferenceViewModelImplTest {

    private val server = MockWebServer()
    /**
     * Set up when the instance is built, before start(); its apiRequests count is used to show
     * that a second opening sends no new request.
     */
    private val api = server.answerAppStartApart()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        OrderingUtils2.preferenceContainer = null
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun viewModel(): UserPreferenceViewModelImpl {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The service is created after start() has set the base-url property.
        val repository = UserPreferenceRepoImpl(RetrofitHelper.createService(PreferencesApiService::class.java, "Zomato"))
        // An empty anonymous subclass is enough to give the view model its
        // SnippetInteractionProvider.
        return UserPreferenceViewModelImpl(repository, object : SnippetInteractionProvider(activity, "key_interaction_source_home") {})
    }

    /**
     * Unlike the other tests' waits, this one idles the looper before sleeping; it also returns
     * quietly after 10 seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOptionsAreFetchedOnceAndOneChoiceIsKeptAndTheButtonClosesTheSheet() {
        server.enqueue(MockResponse().setBody("{\"response\":{\"header\":{\"text\":\"What do you like to eat?\"}," +
            "\"results\":[],\"bottom_button\":{\"text\":\"Save preference\"}}}"))
        val vm = viewModel()
        // Records every overlayLD value in order.
        val loading = mutableListOf<Boolean>()
        vm.overlayLD.observeForever { loading.add(it) }
        var dismissed = 0
        vm.dismissSheet.observeForever { dismissed++ }

        vm.fetchPreferenceOptions()
        waitFor { vm.bottomButtonLD.value != null }
        assertEquals("/user/preferences", server.takeApiRequest().path)
        // Exactly true then false: shown when the fetch starts and hidden on the answer, with no
        // repeats.
        assertEquals(listOf(true, false), loading)
        assertEquals("What do you like to eat?", vm.headerDataLD.value!!.text)
        assertEquals("Save preference", vm.bottomButtonLD.value!!.text)
        assertEquals(0, vm.preferenceSnippetDataLD.value!!.size)
        // A second opening uses the options already fetched.
        viewModel().fetchPreferenceOptions()
        // Still one request, although two view models fetched.
        assertEquals(1, api.apiRequests.get())

        // One option is chosen at a time; both changed rows are rebound.
        val veg = ZRadioButton3Data(id = "veg", button = null, isSelected = true)
        val all = ZRadioButton3Data(id = "all", button = null, isSelected = false)
        vm.preferenceSnippetDataLD.value = listOf(veg, all)
        // Choosing "all" clears "veg", and a payload goes out for each changed row: positions 0
        // and 1.
        vm.onRadioButtonSnippet3SelectedChanged(all)
        assertFalse(veg.isSelected)
        assertTrue(all.isSelected)
        assertEquals(listOf(0, 1), vm.payloadsLD.value!!.map { it.first })

        vm.handleBottomButtonActionClick()
        assertEquals(1, dismissed)
    }

    @Test
    fun aFailedFetchClosesTheSheet() {
        // The preference options call fails with a 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val vm = viewModel()
        var dismissed = 0
        vm.dismissSheet.observeForever { dismissed++ }
        vm.fetchPreferenceOptions()
        waitFor { dismissed > 0 }
        assertEquals(1, dismissed)
        // Besides the single dismissal, the loading overlay ends hidden.
        assertEquals(false, vm.overlayLD.value)
    }
}
