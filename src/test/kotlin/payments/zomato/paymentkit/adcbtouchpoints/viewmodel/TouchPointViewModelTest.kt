/*
 * Checks the amount TouchPointViewModel derives from a slider step. The sheet helper builds the
 * model with a repository whose API proxy throws on any call. It keeps touchPointLiveData active
 * with an empty observer so values derived from it are computed, and it pushes the page answer
 * straight into repository.pageResult. slideTo writes a step into the SavedStateHandle under
 * PROGRESS_KEY and reads amount back.
 */
package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TouchPointViewModelTest {

    /**
     * The same handle is given to the model and written by slideTo; each test instance has its own
     * handle.
     */
    private val state = SavedStateHandle()

    /** The points sheet for an order of [amount] with [credits] applied, once the page answered [page]. */
    private fun sheet(amount: String, credits: String?, page: TouchPointData?): TouchPointViewModel {
        // A dynamic proxy for the repository interface fails on any call, so all page data must
        // come from pageResult.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentMethodsRepository::class.java)) { _, _, _ ->
            error("the sheet makes no calls")
        } as PaymentMethodsRepository
        val repository = TouchPointRepository(api)
        val vm = TouchPointViewModel(state, PaymentRequest(amount = amount, credits = credits, serviceType = "food", countryId = "1"),
            ZCard(), repository)
        vm.touchPointLiveData.observeForever { }
        repository.pageResult.value = Resource.success(page)
        return vm
    }

    private fun TouchPointViewModel.slideTo(step: Int): Float? {
        state[TouchPointViewModel.PROGRESS_KEY] = step
        return amount.value
    }

    @Test
    fun theSliderRedeemsStepsOfFiveAndTheLastStepTheWholeBalanceItCan() {
        val vm = sheet("300", "50", TouchPointData(touchpoints = listOf(
            TouchPointData(title = "Use TouchPoints", balance = "200", balanceCheckLimit = 8.0))))
        assertEquals("Use TouchPoints", vm.title.value)
        // The slider's step count equals balanceCheckLimit 8.0 as a whole number.
        assertEquals(8, vm.sliderValue.value)
        // More to pay than the balance: the points can be used.
        assertEquals(true, vm.enabled.value)

        assertEquals(0f, vm.slideTo(0))
        // Step 7 of 8 is worth 7 × 5 = 35.
        assertEquals(35f, vm.slideTo(7))
        // 250 to pay after credits, 200 in points: the points' worth.
        assertEquals(200f, vm.slideTo(8))
    }

    @Test
    fun aBalanceAboveTheBillIsCappedAtWhatIsLeftToPay() {
        // With no limit the test expects 10 steps. A balance of 500 against 123.456 to pay leaves
        // the points disabled, and the last step pays the bill rounded to two decimals, 123.46.
        val vm = sheet("123.456", null, TouchPointData(touchpoints = listOf(TouchPointData(balance = "500"))))
        assertEquals(false, vm.enabled.value)
        assertEquals(10, vm.sliderValue.value)
        assertEquals(123.46f, vm.slideTo(10))
    }

    @Test
    fun noTouchPointFromTheServerShowsTheProgrammesOwnTexts() {
        val vm = sheet("300", null, null)
        assertEquals("Pay with TouchPoints", vm.title.value)
        assertEquals("Redeem", vm.buttonText.value)
        // Without page data there is no balance, so even the last step is worth 0.
        assertEquals(0f, vm.slideTo(10))
    }
}
