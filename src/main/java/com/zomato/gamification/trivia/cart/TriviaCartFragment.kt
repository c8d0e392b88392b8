/*
 * Builds the cart page on top of the generic trivia page and adds the cart button to its bottom
 * container. The view model is built from the page config and page id in the arguments, which
 * newInstance puts there. It loads the cart when the base page's onViewCreated calls fetchData.
 * Button taps open the payment kit's options screen through paymentHelper. The method picked comes
 * back in onActivityResult and goes to the view model, which sets it on the helper and rebuilds
 * the button through cartButtonLD.
 */
package com.zomato.gamification.trivia.cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.GamificationCuratorImpl
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.model.PaymentResult
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

/**
 * The trivia cart: the page's snippets over a cart button that shows the amount to pay and the
 * payment method. The payment kit is set up with the cart's payment data (its default method is
 * fetched then); the payment section opens the payment options to pick another method.
 */
class TriviaCartFragment : TriviaGenericFragment(), GenericCartButton.CartButtonListener {

    var cartButton: GenericCartButton? = null

    /**
     * The config cast needs the arguments newInstance sets. pageId is copied from the arguments
     * each time this is first read, including when the provider hands back a view model kept from
     * before.
     */
    val viewModel: TriviaCartViewModel by lazy {
        val config = arguments?.getSerializable(KEY_PAGE_CONFIG) as TriviaGenericPageConfig
        val repo = TriviaCartRepository(config, RetrofitHelper.createService(TriviaApiService::class.java, "Zomato"))
        ViewModelProvider(
            this,
            TriviaCartViewModel.Companion.TriviaCartViewModelFactory(config, repo, GamificationCuratorImpl())
        )[TriviaCartViewModel::class.java].also { it.pageId = arguments?.getString(KEY_PAGE_ID) }
    }

    /**
     * The base page reads this to observe the toolbar, footer and overlay and to start the fetch.
     */
    override fun getGenericViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view already holds the list, the bottom container and the overlay; the button
        // goes into that container.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val button = GenericCartButton(inflater.context)
        button.setCartButtonListener(this)
        cartButton = button
        bottomContainerView?.addView(
            button,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The base keeps the container hidden until a bottom container arrives; the cart shows it
        // at once.
        bottomContainerView?.visibility = View.VISIBLE
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.itemsLD.observe(viewLifecycleOwner) { onItemsReceived(it) }
        viewModel.paymentSdkData.observe(viewLifecycleOwner, com.zomato.chatsdk.viewmodels.ObserverDispatcher(this, 11))
        viewModel.cartButtonLD.observe(viewLifecycleOwner, com.zomato.chatsdk.activities.fragments.ObserverDispatcher(this, 14))
        // These observers are registered before the base's onViewCreated, which starts the fetch.
        super.onViewCreated(view, savedInstanceState)
    }

    /** The cart button stays shown whatever the page's bottom container says. */
    override fun setupBottomContainer(container: com.zomato.gamification.trivia.lobby.TriviaBottomContainer?) {
        bottomContainerView?.visibility = View.VISIBLE
    }

    override fun onCheckoutClicked() {
        // With a payment method already chosen this does nothing; without one, the options screen
        // opens.
        if (viewModel.paymentHelper?.paymentData?.paymentInstrument == null) openPaymentOptions()
    }

    override fun onPaymentSectionClicked() = openPaymentOptions()

    override fun onChangePayment() = openPaymentOptions()

    /** Opens the payment options for the cart's amount; the pick comes back in [onActivityResult]. */
    fun openPaymentOptions() {
        // Until the helper is set, taps do nothing.
        val helper = viewModel.paymentHelper ?: return
        // Any field missing from the payment data goes as null, and all of them do before the data
        // arrives.
        val data = viewModel.paymentSdkData.value
        val request = PaymentMethodRequest(
            amount = data?.amount,
            additionalParams = data?.additionalParams,
            onlinePaymentsFlag = data?.onlinePaymentFlag,
            businessS2SFeatures = data?.businessFeatures
        )
        startActivityForResult(helper.getPaymentIntent(activity, request), REQUEST_PAYMENT_OPTIONS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results with no data are ignored, and so is a result from which
        // the helper extracts no instrument.
        if (requestCode != REQUEST_PAYMENT_OPTIONS || data == null) return
        val instrument = viewModel.paymentHelper?.extractPaymentInstrumentResult(data) ?: return
        viewModel.onPaymentMethodResult(PaymentResult(instrument))
    }

    companion object {
        const val KEY_PAGE_CONFIG = "key_page_config"
        const val KEY_PAGE_ID = "key_page_id"
        /**
         * The request code that matches the options screen's result in onActivityResult.
         */
        const val REQUEST_PAYMENT_OPTIONS = 1201

        @JvmStatic
        fun newInstance(config: TriviaGenericPageConfig, pageId: String?): TriviaCartFragment =
            TriviaCartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PAGE_CONFIG, config)
                    // A null page id is stored as is; the repository then sends no page_id.
                    putString(KEY_PAGE_ID, pageId)
                }
            }
    }
}
