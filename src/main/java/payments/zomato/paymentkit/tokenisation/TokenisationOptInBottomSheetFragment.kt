/*
 * Displays a bottom-sheet dialog whose content comes from OptInViewModel. onViewCreated binds the
 * views, reads the init model from the arguments, builds the view model and starts loading.
 * handleOptInState then renders the loading, error or loaded state. A loaded state fills the
 * title, subtitle, optional banner and buttons, and adds one icon-and-text row plus a separator
 * for each content entry. A card result from the view model goes to the OptInListener found in
 * onAttach, and then the sheet is dismissed.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.d
import com.library.zomato.ordering.feed.model.action.ViewResizeUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

import java.lang.ref.WeakReference

import payments.zomato.PaymentsTextBinder
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.ui.android.utils.BackgroundBinder

class TokenisationOptInBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * These views are assigned only in onViewCreated, so handleOptInState and onErrorState throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var paymentsNcv: PaymentsNoContentView
    private lateinit var crossButtonContainer: FrameLayout
    private lateinit var bottomButton1: PaymentsButtonWithLoader
    private lateinit var bottomButton2: ZTextView
    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var topImage: ZRoundedImageView
    private lateinit var linearLayout: LinearLayout

    /**
     * Created in onViewCreated through ViewModelProvider, so the same instance survives
     * configuration changes; it stays null until then.
     */
    var viewModel: OptInViewModel? = null
    /**
     * Read from the "init_model" argument; it is null when that argument is missing or has another
     * type, and tracking then sends null ids.
     */
    var initData: TokenisationInitData? = null
    private var listener: OptInListener? = null

    /**
     * Defaults to true, so every dismissal finishes the host activity unless a caller sets this to
     * false first. This includes the cross button, bottomButton1 and a card success.
     */
    var finishOnDismiss: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host context. If the chosen one does not
        // implement OptInListener, listener stays null and a card success only dismisses the
        // sheet.
        listener = (parentFragment ?: context) as? OptInListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEFAULT_STYLE is 0, the same value as DialogFragment.STYLE_NORMAL, so only the theme is
        // customised here.
        setStyle(DEFAULT_STYLE, R.style.PaymentsAppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        // Cloning the inflater with PaymentsAppTheme makes the layout's theme attributes resolve
        // against that theme rather than the dialog's own theme.
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.payments_full_page_opt_in_fragment, container, false)

        ViewUtils2.applyBottomOutlineClip(view?.findViewById<ConstraintLayout>(R.id.data_container), resources.getDimension(R.dimen.size_12))

        activity?.let {
            // When the activity is already finishing or destroyed, the window setup and sizing are
            // skipped, but the view is still returned.
            if (it.isFinishing or it.isDestroyed) return@let

            view?.let {
                dialog?.window?.apply {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    attributes = attributes
                }
                // The sizer is posted to the view's message queue, so it runs after the current
                // call returns and the view has been attached to the dialog.
                it.post(
                    BottomSheetSizer(
                        it,
                        0.85f,
                    ),
                )
            }
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whatever caused it, so a card success or a tap on
        // bottomButton1 is also logged under this event name.
        CrystalUtils.trackEvent("SDKCloseTapped", orderId = initData?.orderId, source = initData?.source)
        if (finishOnDismiss) {
            activity?.let {
                if (it.isFinishing or it.isDestroyed) return@let
                it.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // find views
        paymentsNcv = view.findViewById(R.id.payments_ncv)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        bottomButton1 = view.findViewById(R.id.bottomButton1)
        bottomButton2 = view.findViewById(R.id.bottomButton2)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        topImage = view.findViewById(R.id.topImage)
        linearLayout = view.findViewById(R.id.linear_layout)

        // This must run before the ViewModel setup below, because the factory lambda captures
        // initData.
        initData = arguments?.getSerializable("init_model") as? TokenisationInitData

        crossButtonContainer.setOnClickListener {
            dismiss()
        }

        // setup viewModel
        viewModel = ViewModelProvider(this, ViewModelFactory({ OptInViewModel(WeakReference(context), initData) })).get(OptInViewModel::class.java)

        // setup observers
        viewModel?.let {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no
            // update touches the lateinit views after that.
            it.viewState.observe(viewLifecycleOwner, { state -> handleOptInState(state) })
            it.cardSuccessState.observe(viewLifecycleOwner, { cardSuccessData ->
                listener?.onAlertBoxResult(cardSuccessData)
                dismiss()
            })
        }

        // load data
        viewModel?.loadOptInData()
        paymentsNcv.setOnRetryClickListener {
            viewModel?.loadOptInData()
        }
    }

    /**
     * Public and driven by viewState; it requires the views from onViewCreated to be bound.
     */
    fun handleOptInState(viewState: OptInViewModel.ViewState) {
        when (viewState) {
            is OptInViewModel.ViewState.LoadingState -> {
                paymentsNcv.visibility = View.VISIBLE
                paymentsNcv.showLoading()
            }
            is OptInViewModel.ViewState.LoadedState -> {
                paymentsNcv.visibility = View.GONE
                val optInData = viewState.data
                // Only the exact status "success" renders content; any other status, including
                // null, shows the same error view as ErrorState.
                if (optInData.status == "success") {
                    PaymentsTextBinder.bindText(title, optInData.title, null)
                    PaymentsTextBinder.bindText(subtitle, optInData.subtitle, null)
                    // Each button appears only when its title is non-null. bottomButton1 only
                    // dismisses the sheet, so it finishes the activity only through
                    // finishOnDismiss.
                    optInData.bottomButton1?.title?.let {
                        bottomButton1.visibility = View.VISIBLE
                        bottomButton1.setText(it)
                        bottomButton1.setOnClickListener {
                            dismiss()
                        }
                    }
                    optInData.bottomButton2?.title?.let {
                        bottomButton2.visibility = View.VISIBLE
                        // The lambda passed here always logs the skip event, but it finishes the
                        // activity directly only when the button's clickAction type is exactly
                        // "close".
                        d.D(it, bottomButton2, R.color.sushi_grey_500, {
                            CrystalUtils.trackEvent("SDKSecureSkipForTapped", orderId = initData?.orderId, source = initData?.source)
                            if (optInData.bottomButton2?.clickAction?.type == "close") {
                                activity?.let { hostActivity ->
                                    if (hostActivity.isFinishing or hostActivity.isDestroyed) return@let
                                    hostActivity.finish()
                                }
                            }
                        }, 8)
                    }
                    // The banner is sized from the screen width before the image loads; with no
                    // banner the image view is hidden instead.
                    optInData.topBannerImage?.let {
                        ViewResizeUtils.resizeWithAspectRatio(
                            topImage,
                            1.9f,
                            context?.resources?.displayMetrics?.widthPixels,
                            null,
                            10,
                        )
                        ZImageLoader.loadImage(it, topImage)
                    } ?: run {
                        topImage.visibility = View.GONE
                    }
                    // Rows are appended to linearLayout without clearing it first. With three
                    // entries, six children are added: three rows and three separators, so a
                    // separator also follows the last row. If context is null, the entry is
                    // skipped.
                    optInData.contentList?.forEach { srField ->
                        context?.let {
                            val horizontalLayout = LinearLayout(it).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                )
                                orientation = LinearLayout.HORIZONTAL
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            val leftImageView = ZRoundedImageView(it).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    resources.getDimensionPixelSize(R.dimen.size_24),
                                    resources.getDimensionPixelSize(R.dimen.size_24),
                                ).apply {
                                    // The icon is 24 on each side, with the page-side spacing
                                    // between the icon and the message text.
                                    setMargins(
                                        resources.getDimensionPixelSize(R.dimen.dimen_16),
                                        resources.getDimensionPixelSize(R.dimen.size19),
                                        resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                                        resources.getDimensionPixelSize(R.dimen.size19),
                                    )
                                }
                            }
                            ZImageLoader.loadImage(srField.leftImage, leftImageView)
                            horizontalLayout.addView(leftImageView)

                            val mediumTextView = ZTextView(it).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                )
                                PaymentsTextBinder.bindText(this, srField.message, null)
                                setTextAppearance(R.style.PaymentsTextAppearance_Payments_Medium_ThirteenSp)
                                setTextColor(resources.getColor(R.color.sushi_grey_800))
                            }
                            horizontalLayout.addView(mediumTextView)
                            linearLayout.addView(horizontalLayout)

                            val separatorView = ZSeparator(it).apply {
                                setSeparatorColor(resources.getColor(R.color.sushi_grey_200))
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    setMargins(
                                        resources.getDimensionPixelSize(R.dimen.size_20),
                                        resources.getDimensionPixelSize(R.dimen.dimen_0),
                                        resources.getDimensionPixelSize(R.dimen.size_20),
                                        resources.getDimensionPixelSize(R.dimen.dimen_0),
                                    )
                                }
                            }
                            linearLayout.addView(separatorView)
                        }
                    }
                    // Set the required background color on the layout
                    val context = this@TokenisationOptInBottomSheetFragment.context
                    if (context != null) {
                        linearLayout.let {
                            BackgroundBinder.applyBackground(
                                cornerRadius = resources.getDimensionPixelSize(R.dimen.size_12),
                                color = ContextCompat.getColor(context, R.color.sushi_grey_050),
                                borderColor = ContextCompat.getColor(context, R.color.sushi_grey_200),
                                view = it,
                            )
                        }
                    }
                } else {
                    // A loaded response whose status is not "success" is treated like a failure,
                    // so the retry button stays available.
                    onErrorState()
                }
            }
            is OptInViewModel.ViewState.ErrorState -> {
                onErrorState()
            }
        }
    }

    private fun onErrorState() {
        paymentsNcv.visibility = View.VISIBLE
        // The error view's retry listener, set in onViewCreated, calls loadOptInData again.
        paymentsNcv.setErrorState(paymentsNcv.context)
    }

    /**
     * This does nothing when there is no activity or when the activity is finishing or destroyed.
     */
    fun showToast(message: String) {
        activity?.let {
            if (it.isFinishing or it.isDestroyed) return@let
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Implemented by the parent fragment or the host context; onAttach checks them in that order
     * to receive the card result before the sheet closes.
     */
    interface OptInListener {
        fun onAlertBoxResult(response: AlertBoxDataResponse)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
