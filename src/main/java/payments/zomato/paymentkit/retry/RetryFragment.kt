/*
 * Shows a bottom sheet that lists payment options and returns the chosen one to the host activity
 * as its result. Arguments read in onCreate feed a RetryPaymentViewModel built in
 * onActivityCreated, which runs after onViewCreated has bound the views. The model's LiveData
 * streams then drive the list, texts, buttons and sizing through observer objects that write into
 * this fragment's public fields. Option taps reach the model through PaymentOptionHandler, and
 * results leave through finishWithResult or onActivityResult, both of which set resultSet so
 * onDismiss can tell a completed retry from a cancellation.
 */
package payments.zomato.paymentkit.retry

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.firestore.remote.u
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.promoforward.viewmodels.PromoForwardObserver
import payments.zomato.paymentkit.promoforward.views.UiUpdateObserver
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.retry.recyclerview.RetryAdapter
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryRepository
import payments.zomato.paymentkit.retry.viewmodel.RetryPaymentViewModel

class RetryFragment : BottomSheetDialogFragment() {
    /**
     * These are set from page_data in onCreate and read by the view model factory, so reading them
     * before onCreate throws.
     */
    lateinit var paymentInstrument: PaymentInstrument
    lateinit var paymentMethodRequest: PaymentMethodRequest
    @JvmField
    var message: String? = null
    val sheetHeightRatio: Double = 0.75

    var trackId: String? = null

    /**
     * Becomes true once a result has been handed to the activity, and onDismiss checks it so the
     * cancel event is logged only when no result was set.
     */
    var resultSet: Boolean = false

    var flowType: String? = null

    lateinit var retryViewModel: RetryPaymentViewModel

    /**
     * This is resized by RetryObserver type 1, which receives the values from amountObservable.
     */
    var container: LinearLayout? = null

    lateinit var title: ZTextView
    lateinit var retryRv: RecyclerView
    lateinit var subtitleView: ZTextView
    lateinit var rvTitleView: ZTextView

    lateinit var noContentView: PaymentsNoContentView

    var crossButtonContainer: FrameLayout? = null
    var footerButton: ZButton? = null

    var leftImage: ZRoundedImageView? = null

    /** The header image the page sends ([leftImage]), and the placeholder shown instead when it sends none (none in this layout). */
    val bgImage: ZRoundedImageView? get() = leftImage
    var bgImageView: View? = null

    var linearLayout: LinearLayout? = null

    var crossIcon: ZIconFontTextView? = null

    /**
     * Wraps the option callback that is handed to RetryAdapter.
     */
    abstract class OptionListenerHolder {
        abstract fun getOptionListener(): PaymentMethodOptionRenderer.PaymentOptionCallback
    }

    /**
     * Marks the intent with status retry and with whether the same instrument was chosen, then
     * returns it as RESULT_OK and finishes the activity. When the fragment is detached nothing is
     * set, so resultSet stays false.
     */
    fun finishWithResult(intent: Intent, isSamePaymentInstrumentSelected: Boolean) {
        intent.apply {
            putExtra("status", "retry")
            putExtra("is_same_payment_instrument_selected", isSamePaymentInstrumentSelected)
        }
        activity?.apply {
            resultSet = true
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory lambda runs only when this fragment's ViewModelStore has no
        // RetryPaymentViewModel yet, so after a configuration change the existing model keeps its
        // state. The lambda needs the arguments from onCreate and an attached activity, because
        // application is force-unwrapped.
        retryViewModel = ViewModelProvider(this, ViewModelFactory {
            RetryPaymentViewModel(
                paymentMethodRequest,
                paymentInstrument,
                message,
                activity?.application!!,
                RetryStyle(activity?.application!!, trackId, flowType),
                RetryRepository(ApiClient.getPaymentMethodsRepository()),
                trackId,
                flowType
            )
        })[RetryPaymentViewModel::class.java]
        // One PaymentOptionHandler is created per adapter and returned on every getOptionListener
        // call.
        val retryAdapter = RetryAdapter(object : OptionListenerHolder() {
            private val optionListener = PaymentOptionHandler(this@RetryFragment)
            override fun getOptionListener(): PaymentMethodOptionRenderer.PaymentOptionCallback {
                return optionListener
            }

        })

        retryRv.adapter = retryAdapter
        // The error state's Retry asks for the methods again.
        noContentView.setOnRetryClickListener { retryViewModel.sendRetryRequest(requireActivity().application) }

        // The observers are tied to viewLifecycleOwner, so they stop receiving values once the
        // sheet's view is destroyed. The number passed to each observer picks what it updates: for
        // RetryObserver, 0 sets the title and 1 resizes the container, treating the
        // amountObservable value as a screen-height ratio.
        retryViewModel.run {
            retryItemsObservable.observe(viewLifecycleOwner, UiUpdateObserver(retryAdapter, 1))
            actionResultObservable.observe(viewLifecycleOwner, RetryFragmentObserver(this@RetryFragment, 1))
            titleTextObservable.observe(viewLifecycleOwner, RetryObserver(this@RetryFragment, 0))
            subtitleTextObservable.observe(viewLifecycleOwner, RetryFragmentObserver(this@RetryFragment, 0))
            errorTextObservable.observe(viewLifecycleOwner, RetryContentObserver(this@RetryFragment, 0))
            buttonDataObservable.observe(viewLifecycleOwner, RetryButtonObserver(this@RetryFragment, 0))
            imageDataObservable.observe(viewLifecycleOwner, EditionCallbackDispatcher(this@RetryFragment, 29))
            colorDataObservable.observe(viewLifecycleOwner, PromoForwardObserver(this@RetryFragment, 2))
            amountObservable.observe(viewLifecycleOwner, RetryObserver(this@RetryFragment, 1))
            loadingObservable.observe(viewLifecycleOwner, RetryContentObserver(this@RetryFragment, 1))
            retryStatus.observe(viewLifecycleOwner, RetryButtonObserver(this@RetryFragment, 1))
        }
    }

    /**
     * Acts only on request code 2 with RESULT_OK and non-null data: the returned intent is marked
     * with status retry and forwarded to the host as its result, and then the picked instrument is
     * tracked. The last tracked field is flowType, or the instrument's description when flowType
     * is null. Calling finish() does not stop this method, so the tracking still runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && intent != null) {
            activity?.apply {
                resultSet = true
                intent.putExtra("status", "retry")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            val instrument = PaymentInstrumentUtils.getPaymentInstrument(intent)
            CrystalUtils.track(
                "SDKRetryRecommendedPaymentOptionSelected",
                trackId,
                instrument.paymentMethodType,
                instrument.paymentMethodId,
                if (flowType != null) flowType else instrument.description
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setting the theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        // Only a null arguments bundle takes the finish branch. A missing page_data,
        // payment_instrument or payment_method_request fails its non-null cast, while a track_id
        // that is not a String becomes null.
        arguments?.let {
            (it.getBundle("page_data") as Bundle).apply {
                paymentInstrument = getSerializable("payment_instrument") as PaymentInstrument
                paymentMethodRequest = getSerializable("payment_method_request") as PaymentMethodRequest
                trackId = getSerializable("track_id") as? String
                message = getString("message")
                flowType = getString("flow_type")
            }
            CrystalUtils.trackPaymentEvent(
                "SDKRetryPaymentScreenLoaded",
                trackId,
                flowType,
            )
        } ?: run {
            // With no arguments nothing is tracked and the host activity closes.
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a PaymentsAppTheme wrapper makes the layout resolve that theme's
        // attributes.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        val view = View.inflate(contextThemeWrapper, R.layout.payments_retry_fragment, container)
        // The base spacing dimension is passed in pixels, as returned by getDimension.
        ViewUtils2.applyBottomOutlineClip(
            view?.findViewById<FrameLayout>(R.id.retry_container),
            resources.getDimension(R.dimen.sushi_spacing_base)
        )
        return view
    }

    /**
     * Every dismissal finishes the activity, including one after a result, and the cancel event is
     * logged only when no result was set first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultSet)
            CrystalUtils.trackPaymentEvent(
                "SDKRetryPaymentScreenCancelled",
                trackId,
                flowType,
            )

        activity?.apply {
            finish()
        }
    }

    /**
     * Binds the views that the observers registered in onActivityCreated write to. This method
     * runs before that one, so these lateinit views are ready by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retryRv = view.findViewById(R.id.retry_rv)
        noContentView = view.findViewById(R.id.payments_no_content)
        subtitleView = view.findViewById(R.id.subtitle)
        title = view.findViewById(R.id.title)
        rvTitleView = view.findViewById(R.id.rv_title)
        container = view.findViewById(R.id.container)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        footerButton = view.findViewById(R.id.footer_button)
        leftImage = view.findViewById(R.id.left_image)
        linearLayout = view.findViewById(R.id.linear_layout)
        crossIcon = view.findViewById(R.id.cross_icon)

        // The no-content view's button closes the flow, while its separate retry listener is set
        // in onActivityCreated.
        noContentView.setButtonClickListener {
            activity?.finish()
        }

        // Posted so it runs on the main thread after this callback returns.
        view.post(u(this, 25, view))

        crossButtonContainer?.setOnClickListener {
            activity?.finish()
        }
        // retryViewModel is read at tap time, and by then onActivityCreated has assigned it.
        footerButton?.setOnClickListener {
            retryViewModel.onOkayButtonClicked()
        }
    }
}
