package com.zomato.gamification.trivia.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.GamificationOverlayUtils
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.model.PaymentResult
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.upibind.sushi.data.LiveDataTransformer

/**
 * The trivia cart's state: the cart page from [cartRepo], the payment kit's data of the page
 * ([paymentSdkData], with which the page builds [paymentHelper] and fetches the default payment
 * method) and the cart button ([cartButtonLD]: the amount to pay and the payment method chosen).
 */
class TriviaCartViewModel(
    config: TriviaGenericPageConfig,
    val cartRepo: TriviaCartRepository,
    override val curator: GamificationCurator
) : TriviaGenericViewModel(config, cartRepo, curator) {

    /** Built by the page once the payment kit's data arrives (it needs the page's activity). */
    var paymentHelper: PaymentKitHelper? = null

    @JvmField
    val overlayLD: MediatorLiveData<NitroOverlayData> = LiveDataTransformer.transformLiveData(cartRepo.cartData) { resource ->
        when (resource.status) {
            Resource.Status.ERROR -> GamificationOverlayUtils.getErrorOverlayData(
                1,
                resource.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
            ) { fetchData() }
            Resource.Status.LOADING -> GamificationOverlayUtils.getLoadingOverlayData(true)
            Resource.Status.SUCCESS -> GamificationOverlayUtils.getLoadingOverlayData(false)
        }
    }

    @JvmField
    val toolbarLD = LiveDataTransformer.transformLiveData(cartRepo.cartData) { it.data?.toolbarData }

    @JvmField
    val footerLD = LiveDataTransformer.transformLiveData(cartRepo.cartData) { it.data?.bottomSectionData }

    /** The cart's snippets, on success. */
    val itemsLD: LiveData<List<UniversalRvData>?> = LiveDataTransformer.transformLiveData(cartRepo.cartData) {
        if (it.status == Resource.Status.SUCCESS) curator.curate(it.data?.results) else null
    }

    /** The payment kit's data of the cart, on success. */
    @Suppress("UNCHECKED_CAST")
    val paymentSdkData: LiveData<GenericPaymentSdkData?> =
        LiveDataTransformer.transformLiveData(cartRepo.cartData, androidx.room.c(this, 11)) as LiveData<GenericPaymentSdkData?>

    /** The cart button: the amount to pay and the payment method it is paid with. */
    val cartButtonLD = MutableLiveData<GenericCartButton.CartButtonData?>()

    /** The page id the cart is for, from the page's arguments. */
    var pageId: String? = null

    override fun getToolbarLD() = toolbarLD
    override fun getFooterLD() = footerLD
    override fun getCtaLD(): LiveData<*> = cartButtonLD
    override fun getOverlayLD(): LiveData<NitroOverlayData> = overlayLD

    override fun fetchData() {
        cartRepo.fetchCartData(pageId)
    }

    /**
     * The payment method to pay with was fetched (or none was): it is kept on [paymentHelper] and
     * shown on the cart button with the amount to pay.
     */
    fun onPaymentMethodResult(result: PaymentResult?) {
        paymentHelper?.paymentData = result
        val instrument = result?.paymentInstrument
        val amount = paymentSdkData.value?.amount
        cartButtonLD.value = GenericCartButton.CartButtonData(
            checkoutSectionData = GenericCartButton.CheckoutSectionData(checkoutTitle = amount),
            paymentSectionData = instrument?.let {
                GenericCartButton.PaymentSectionData(it.imageURL, it.displayText, it.subtitle, it.description)
            }
        )
    }

    companion object {
        class TriviaCartViewModelFactory(
            val config: TriviaGenericPageConfig,
            val repo: TriviaCartRepository,
            val curator: GamificationCurator
        ) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TriviaCartViewModel(config, repo, curator) as T
        }
    }
}
