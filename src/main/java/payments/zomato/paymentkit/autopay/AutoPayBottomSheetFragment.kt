/*
 * Shows auto-pay payment options in a bottom sheet. onCreate reads optional init data from the
 * arguments, and onCreateView inflates the layout. onViewCreated binds the views, gets an
 * AutoPayViewModel and observes its LiveData. With init data, the header and button come straight
 * from the arguments; without it, the interactor is asked to load the options. Dismissing the
 * sheet also finishes the host activity unless shouldFinishOnDismiss is false.
 */
package payments.zomato.paymentkit.autopay

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.chatsdk.viewmodels.ObserverAdapter
import com.zomato.crystal.data.CrystalUtils
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable
import okhttp3.FormBody
import payments.zomato.PaymentsTextUtils
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.AutoPayBottomSheetData

class AutoPayBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while detached.
     */
    var listener: PopupListener? = null
    /**
     * Stays null if there was no host activity in onViewCreated, which is why every use is
     * null-safe.
     */
    var viewModel: AutoPayViewModel? = null
    lateinit var paymentsNcv: PaymentsNoContentView
    lateinit var submitButton: PaymentsButtonWithLoader
    lateinit var headerTitle: ZTextView
    lateinit var headerSubtitle: ZTextView
    lateinit var crossButtonContainer: FrameLayout
    lateinit var recyclerView: RecyclerView
    /**
     * While true, any dismissal of the sheet records a cancel event and finishes the host
     * activity; clearing it lets the sheet close without ending the activity.
     */
    var shouldFinishOnDismiss = true

    var adapter : PaymentOptionsAdapter? = null
    /**
     * Decides the content source: arguments when set, a network load when null.
     */
    var initData : AutoPayBottomSheetData? = null

    /**
     * Returns RESULT_OK with the value under the given key, plus status "retry" and
     * is_auto_add_flow true. Does nothing when there is no host activity.
     */
    fun finishWithResult(serializable: Serializable?, key: String?) {
        val intent = Intent()
        intent.putExtra(key, serializable)
        intent.putExtra("status", "retry")
        intent.putExtra("is_auto_add_flow", true)
        activity?.let {
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment is preferred over the host context. The safe cast gives null when the
        // chosen one does not implement PopupListener.
        listener = (parentFragment ?: context) as? PopupListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        // A missing argument, or one of another type, gives null.
        initData = (arguments?.getSerializable("init_data")) as? AutoPayBottomSheetData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflating with this wrapper resolves the layout's attributes against PaymentsAppTheme.
        val contextThemeWrapper = ContextThemeWrapper(activity,
            R.style.PaymentsAppTheme)
        val view: View? = View.inflate(contextThemeWrapper, R.layout.payments_autopay_bottomsheet, container)

        // The height is fixed only when options are loaded over the network. It is posted so that
        // it runs after the view has a parent, which BottomSheetHeightSetter reads.
        if (initData == null) {
            view?.post(
                BottomSheetHeightSetter(
                    view
                )
            )
        }

        ViewUtils2.applyBottomOutlineClip(
            view?.findViewById<ConstraintLayout>(R.id.container), resources.getDimension(R.dimen.sushi_spacing_base))
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shouldFinishOnDismiss) {
            CrystalUtils.trackEvent("SDKPaymentMethodsBottomSheetScreenCancelled")
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentsNcv = view.findViewById(R.id.payments_ncv)
        submitButton = view.findViewById(R.id.submit_button)
        headerTitle = view.findViewById(R.id.header_title)
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        recyclerView = view.findViewById(R.id.recycler_view)

        // Retry sends the same empty-body request as the first load below.
        paymentsNcv.setOnRetryClickListener {
            viewModel?.let {
                it.interactor.getOptions(FormBody.Builder().build(), emptyMap())
            }
        }

        crossButtonContainer.setOnClickListener {
            activity?.finish()
        }

        // The adapter is set before any rows exist; rows reach the list later through the
        // observers.
        adapter =  PaymentOptionsAdapter(AutoPayRowCallbacks(this))
        recyclerView.setAdapter(adapter)

        // ViewModelProvider calls this lambda only when no AutoPayViewModel is stored for this
        // fragment, so the interactor and curator are built once and kept across configuration
        // changes.
        activity?.let { hostActivity ->
            val factory = ViewModelFactory {
                val interactor = AutoPayInteractor()
                val curator = PaymentOptionsListCurator(PaymentOptionsPageType.SELECT, hostActivity.application)
                AutoPayViewModel(interactor, curator)
            }
            viewModel = ViewModelProvider(this, factory).get(AutoPayViewModel::class.java)
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel?.let {
            // Index 0 writes the header's title and subtitle into the header views.
            it.header.observe(viewLifecycleOwner, HeaderAndNoContentObserver(this, 0))
            it.rows.observe(viewLifecycleOwner, AutoPayListObserver(this, 0))
            it.showError.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 21))
            it.submitLoading.observe(viewLifecycleOwner, LiveDataObserver(this, 27))
            it.popup.observe(viewLifecycleOwner, ObserverAdapter(this, 24))
            it.error.observe(viewLifecycleOwner, ObserverDispatcher(this, 25))
            // Index 1 resets the no-content view on true and shows its error state on false.
            it.noContentNormal.observe(viewLifecycleOwner, HeaderAndNoContentObserver(this, 1))
            it.pageLoading.observe(viewLifecycleOwner, AutoPayListObserver(this, 1))
        }

        // With init data, no request is made: the no-content view is hidden and the texts come
        // from the arguments.
        initData?.let {
            paymentsNcv.visibility = View.GONE
            submitButton.setText(it.buttonData)
            PaymentsTextUtils.setTextData(headerTitle, it.titleData, null)
            PaymentsTextUtils.setTextData(headerSubtitle, it.subtitle1Data, null)

            // With no button data the button is hidden; a click submits with an empty map.
            if (it.buttonData != null) {
                submitButton.visibility = View.VISIBLE
                submitButton.setOnClickListener {_ ->
                    viewModel?.onSubmitClicked(emptyMap<String, String>())
                }
            } else {
                submitButton.visibility = View.GONE
            }
        } ?: run {
            viewModel?.let {
                it.interactor.getOptions(FormBody.Builder().build(), emptyMap())
            }
        }
    }

    interface PopupListener {
        fun showPopup(popup: Popup)
    }
}
