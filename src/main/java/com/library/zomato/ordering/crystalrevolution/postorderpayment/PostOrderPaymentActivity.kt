package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseAppActivity
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher as FailureObserverDispatcher
import com.application.zomato.zpl.ObserverDispatcher as LoadingObserverDispatcher

/**
 * Pays for an order that is already placed: opens the payments SDK's method picker with the
 * order's payment data (the [EXTRA_DATA] extra), then shows the outcome in a
 * [PostOrderPaymentBottomSheet] (success, failure, or the place-order progress after a method
 * change). The no-CVV card flow opens in [fragmentContainer].
 */
class PostOrderPaymentActivity : BaseAppActivity(), PostOrderPaymentBottomSheet.PostOrderPaymentListener {

    /** Holds the no-CVV card fragment; hidden until that flow opens. */
    var fragmentContainer: FrameLayout? = null

    /** The loader shown while the view model's loadingLD is true. */
    var progressView: View? = null

    /** Posts the delayed work after an error; created on first use. */
    var mainHandler: Handler? = null

    lateinit var viewModel: PostOrderPaymentViewModel

    private var bottomSheetState: BottomSheetState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        fragmentContainer = FrameLayout(this).apply {
            id = R.id.fragment_container
            visibility = View.GONE
        }
        root.addView(
            fragmentContainer,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        progressView = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(
            progressView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        setContentView(root)

        val data = intent?.getSerializableExtra(EXTRA_DATA) as? NextPageDataSelectPaymentMethod
        val activityRef = WeakReference(this)
        val vm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PostOrderPaymentVMImpl(data, PostOrderPaymentHelperImpl(activityRef)) as T
        }).get(PostOrderPaymentVMImpl::class.java)
        viewModel = vm
        observeViewModel(vm)
        observeHelper(vm.paymentHelper)
        if (savedInstanceState == null) {
            vm.startPaymentSdk()
        }
    }

    private fun observeViewModel(vm: PostOrderPaymentVMImpl) {
        vm.loadingLD.observe(this, LoadingObserverDispatcher(this, 14))
        vm.showToastLD.observe(this, ScreenEventObserver(this, 9))
        vm.startActivityForResult.observe(this, ObserverCallbackRouter(this, 16))
        vm.paymentFailureLD.observe(this, FailureObserverDispatcher(null, 4, this))
        vm.paymentSuccessfulLD.observe(this, CartObserverDispatcher(vm, 7, this))
        vm.errorLD.observe(this, DispatchingObserver(this, 8))
        vm.openCardNoCvvFlow.observe(this, LiveDataObserver(this, 15))
        vm.closeCardNoCvvFlow.observe(this, Observer { closeNoCvvFlow() })
        vm.startPlaceOrderProgress.observe(this, Observer { event ->
            if (event?.getContentIfNotHandled() == true) {
                showBottomSheet(PostOrderBottomSheetInitModel(BottomSheetState.TYPE_SHOW_PLACE_ORDER_PROGRESS))
            }
        })
    }

    /** The helper's own outcomes that the view model does not hand on. */
    private fun observeHelper(helper: PostOrderPaymentHelper) {
        helper.paymentSdkErrorLD.observe(this, ScreenEventObserver(this, 9))
        helper.pollingFinishedLD.observe(this, ZplCallbackDispatcher(this, 11))
        // A payment the user backed out of ends the screen without a result (the event carries null).
        helper.paymentCancelledLD.observe(this, Observer<Void?> { finish() })
    }

    private fun closeNoCvvFlow() {
        val fragment = supportFragmentManager.findFragmentByTag(NO_CVV_FRAGMENT_TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragmentContainer?.visibility = View.GONE
    }

    /** Shows the sheet in the state [initModel] names, replacing a sheet already shown. */
    fun showBottomSheet(initModel: PostOrderBottomSheetInitModel) {
        if (isFinishing || isDestroyed) return
        hideBottomSheet()
        bottomSheetState = initModel.bottomSheetState
        val sheet = PostOrderPaymentBottomSheet()
        sheet.arguments = Bundle().apply {
            putSerializable(PostOrderPaymentBottomSheet.INTENT_EXTRA_INIT_MODEL, initModel)
        }
        sheet.show(supportFragmentManager, BOTTOM_SHEET_TAG)
    }

    fun hideBottomSheet() {
        val sheet = supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_TAG) as? PostOrderPaymentBottomSheet
        if (sheet != null) {
            // Closed by the screen, not by the user, so the sheet does not report a dismissal.
            sheet.isPaymentHandled = true
            sheet.dismissAllowingStateLoss()
        }
        bottomSheetState = null
    }

    /** The payment ended without a success the screen could show: the failure sheet offers a retry. */
    fun handlePaymentFailure() {
        showBottomSheet(
            PostOrderBottomSheetInitModel(
                BottomSheetState.TYPE_SHOW_FAILURE,
                PaymentFailureData(
                    title = ResourceHelper.getString(R.string.payments_error_message),
                    buttonText = ResourceHelper.getString(R.string.retry_generic),
                    tryAgainText = ResourceHelper.getString(R.string.payment_add_payment)
                )
            )
        )
    }

    /** The order is paid (or the user left the flow): the caller gets RESULT_OK and the screen closes. */
    fun onPaymentFinished() {
        setResult(RESULT_OK)
        finish()
    }

    override fun retryPayment() {
        hideBottomSheet()
        viewModel.retryPayment()
    }

    override fun onPaymentSuccess() {
        // After the place-order progress ran out uncancelled, the order is paid with the new method.
        if (bottomSheetState == BottomSheetState.TYPE_SHOW_PLACE_ORDER_PROGRESS) {
            bottomSheetState = null
            viewModel.retryPayment()
        } else {
            onPaymentFinished()
        }
    }

    override fun onPaymentFailure() {
        bottomSheetState = null
        viewModel.onChangePaymentClicked()
    }

    override fun onSheetDismissed() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_DATA = "next_page_data"
        private const val BOTTOM_SHEET_TAG = "PostOrderPaymentBottomSheet"
        private const val NO_CVV_FRAGMENT_TAG = "NoCvvFragment"

        @JvmStatic
        fun newIntent(context: Context, data: NextPageDataSelectPaymentMethod?): Intent =
            Intent(context, PostOrderPaymentActivity::class.java).putExtra(EXTRA_DATA, data)
    }
}
