package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.flows.manage.ManageParentActivity
import payments.zomato.upibind.flows.manage.data.ManageHeaderData
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl
import payments.zomato.upibind.flows.reclaim.ReclaimFlowResponse
import payments.zomato.upibind.generic.bottomsheet.UpiBottomSheetCallbacks
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.generic.emptystates.views.UpiNoContentView
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetCallback
import payments.zomato.upibind.sushi.data.ChatSdkBridge
import payments.zomato.upibind.utils.UpiUtils

/**
 * The screen of the UPI manage pages (manage page, autopay, autopay history and detail, blocked UPI IDs,
 * complaints): loads the page its [initModel] names through the shared [sharedViewModel], shows the page in
 * its container, the page's header in the toolbar and its footer (a bottom snippet, up to two buttons and a
 * label) below it. Pages opened from a page are cached by key with their header and footer.
 */
class ManageParentFragment : Fragment(), UpiSnippetCallback, BaseUpiFlowActivity.HeaderListener, UpiBottomSheetCallbacks {

    /** Scoped to the host activity, so the pages shown inside this screen share it. */
    val sharedViewModel: ManageViewModelImpl by lazy {
        ViewModelProvider(requireActivity(), ManageViewModelFactory()).get(ManageViewModelImpl::class.java)
    }

    /** The model the screen was opened with; null when the arguments carry none. */
    val initModel: ManageParentInitModel? by lazy {
        arguments?.getSerializable(ManageParentActivity.INIT_MODEL) as? ManageParentInitModel
    }

    /** The same model, whose page type follows the page shown. */
    val upiBaseInitModel: ManageParentInitModel? get() = initModel

    val snippetFragmentTag = "UpiSnippetFragment"
    val manageKey = "manage"
    val manageAccountKey = "manage_account"
    val autopayKey = "autopay"
    val autopayDetailKey = "autopay_detail"
    val autopayHistoryKey = "autopay_history"
    val blockedUpiKey = "blocked_upi"
    val complaintListKey = "complaint_list"

    var loadingView: View? = null
    var noContentView: UpiNoContentView? = null
    var baseFooterView: View? = null
    var baseBottomSnippetView: View? = null
    var bottomTitleView: ZTextView? = null
    var bottomSubtitleView: ZTextView? = null
    var bottomLeftImageView: ImageView? = null
    var bottomRightButton: ZButton? = null
    var checkoutButtonView: ZButton? = null
    var checkoutButton2View: ZButtonWithLoader? = null
    var bottomLabelView: ZTextView? = null

    /** The bottom snippet shows the bank account chosen for the page. */
    val bankTitleTextView: ZTextView? get() = bottomTitleView
    val bankImageView: ImageView? get() = bottomLeftImageView

    /** The footer's second button, the one that shows a loader while its action runs. */
    val buttonWithLoader: ZButtonWithLoader? get() = checkoutButton2View
    val loaderButton: ZButtonWithLoader? get() = checkoutButton2View

    /** The alert popup shown last, dismissed before another is shown. */
    var alertDialog: AlertDialog? = null

    /** The bottom sheet shown last. */
    var bottomSheetFragment: DialogFragment? = null

    private val pendingWhenAttached = ArrayList<() -> Unit>()

    /** Hears the UPI home's refresh (after a deregistration or onboarding); the UPI home reloads. */
    private val refreshObserver = ManageParentEventObserver(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payments_fragment_manage_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.manage_loading_view)
        noContentView = view.findViewById(R.id.manage_no_content_view)
        baseFooterView = view.findViewById(R.id.manage_footer_container)
        baseBottomSnippetView = view.findViewById(R.id.manage_bottom_snippet)
        bottomTitleView = view.findViewById(R.id.manage_bottom_title)
        bottomSubtitleView = view.findViewById(R.id.manage_bottom_subtitle)
        bottomLeftImageView = view.findViewById(R.id.manage_bottom_left_image)
        bottomRightButton = view.findViewById(R.id.manage_bottom_right_button)
        checkoutButtonView = view.findViewById(R.id.manage_checkout_button)
        checkoutButton2View = view.findViewById(R.id.manage_checkout_button_2)
        bottomLabelView = view.findViewById(R.id.manage_bottom_label)
        noContentView?.setRetryClickListener { sharedViewModel.reloadPage() }
        (activity as? BaseUpiFlowActivity)?.listener = this
        observeViewModel()
        if (savedInstanceState == null) {
            val model = initModel
            val pageType = model?.pageType ?: ManageParentInitModel.pageTypeOf(model?.data) ?: ManagePageType.MANAGE
            model?.pageType = pageType
            sharedViewModel.loadPage(pageType, model?.data)
        }
    }

    private fun observeViewModel() {
        val owner = viewLifecycleOwner
        sharedViewModel.pageLoadingLD.observe(owner, ManageParentAlertObserver(this, 2))
        sharedViewModel.mandateResponse.observe(owner, ManageParentPageObserver(this, 2))
        sharedViewModel.manageUpiResponseLD.observe(owner, ManageParentPageObserver(this, 3))
        sharedViewModel.snippetDataLD.observe(owner, ManageParentEventObserver(this, 3))
        sharedViewModel.actionLD.observe(owner, ManageParentPageObserver(this, 4))
        sharedViewModel.bottomSheetLD.observe(owner, ManageParentPageObserver(this, 1))
        sharedViewModel.alertLD.observe(owner, ManageParentAlertObserver(this, 1))
        sharedViewModel.buttonLoaderLD.observe(owner, ManageParentObserver(this, 2))
        sharedViewModel.toastLD.observe(owner, ManageParentActionObserver(this, 2))
        sharedViewModel.refreshLD.observe(owner, ManageParentActionObserver(this, 0))
        sharedViewModel.loaderLD.observe(owner, ManageAlertObserver(this, 1))
        sharedViewModel.pageClosedLD.observe(owner, ManageAlertObserver(this, 0))
        EventBus.subscribe(ChatSdkBridge.INSTANCE, refreshObserver)
    }

    /** Shows [header]'s title in the toolbar; [listener] hears taps on the header's right button. */
    fun updateHeader(header: ManageHeaderData?, listener: BaseUpiFlowActivity.HeaderListener? = null) {
        val flowActivity = activity as? BaseUpiFlowActivity ?: return
        flowActivity.setupToolbar(header?.title?.text, null, null)
        flowActivity.headerData = BaseUpiFlowActivity.HeaderData(header?.title)
        if (listener != null) flowActivity.listener = listener
    }

    override fun onHeaderRightButtonClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction ?: return)
    }

    /** Adds [fragment] over the page container under [tag]. */
    fun addChildFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss()
        loadingView?.visibility = View.GONE
        noContentView?.visibility = View.GONE
    }

    /** Runs [block] now when the fragment is attached, else once it is. */
    fun runWhenAttached(block: () -> Unit) {
        if (isAdded) block() else pendingWhenAttached.add(block)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        val pending = ArrayList(pendingWhenAttached)
        pendingWhenAttached.clear()
        pending.forEach { it() }
    }

    /** Shows or hides the full-screen loader (null hides it). */
    fun toggleLoader(isLoading: Boolean?) {
        loadingView?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
    }

    /** Opens another manage page in a new screen, with [bundle] as its extras. */
    fun openPage(activity: Activity, bundle: Bundle?) {
        val intent = Intent(activity, ManageParentActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, REQUEST_CODE_MANAGE_UPI)
    }

    fun handleClickAction(clickAction: ActionItemData) {
        sharedViewModel.handleClickAction(clickAction)
    }

    /** A snippet's right button was tapped: its action runs like any other. */
    fun handleButtonClickAction(clickAction: ActionItemData) {
        sharedViewModel.handleClickAction(clickAction)
    }

    /** Runs [actionItemData]: the QR sheet type opens the QR sheet, other types go to [UpiUtils]. */
    override fun handleAction(actionItemData: ActionItemData?) {
        val action = actionItemData ?: return
        if (action.actionType.equals(ACTION_OPEN_QR_SHEET, ignoreCase = true)) {
            openQrGenericBottomSheet(action)
        } else {
            val safeActivity = activity?.takeIf { isAdded && !it.isFinishing && !it.isDestroyed } ?: return
            UpiUtils.handleActionItemData(safeActivity, action)
        }
    }

    /** A tap in the generic sheet shown over this screen runs as this screen's action. */
    override fun onActionClicked(actionItem: ActionItemData?, bitmap: Bitmap?) {
        actionItem?.let { activity?.runOnUiThread(com.google.firebase.firestore.remote.b(it, 21, this)) }
    }

    override fun onInputChanged(text: String?) = Unit

    override fun onDismiss2() = Unit

    override fun openDeeplink(deeplink: String?) {
        if (deeplink.isNullOrEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
        } catch (e: android.content.ActivityNotFoundException) {
            // No app opens this link; the tap does nothing.
        }
    }

    /** Opens the QR sheet of [actionItemData] (an empty one when it carries none) and asks for the QR code. */
    fun openQrGenericBottomSheet(actionItemData: ActionItemData) {
        val data = actionItemData.actionData as? UpiGenericBottomSheetData
        if (data != null) showGenericBottomSheet(data)
        sharedViewModel.refreshQrData(null)
    }

    fun handleGenericBottomSheet(data: UpiGenericBottomSheetData) {
        showGenericBottomSheet(data)
    }

    /**
     * Shows the generic UPI bottom sheet for [data], replacing the one shown. The sheet is made by the
     * fragment factory from its class name, with [data] as its "init_model" argument.
     */
    fun showGenericBottomSheet(data: UpiGenericBottomSheetData) {
        if (!isAdded) return
        (childFragmentManager.findFragmentByTag(GENERIC_BOTTOM_SHEET_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        val sheet = childFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, GENERIC_BOTTOM_SHEET_CLASS) as? DialogFragment ?: return
        sheet.arguments = Bundle().apply { putSerializable("init_model", data) }
        sheet.show(childFragmentManager, GENERIC_BOTTOM_SHEET_TAG)
        bottomSheetFragment = sheet
    }

    /** A reclaim step answered: its message is shown and its action run. */
    fun handleReclaimResponse(response: ReclaimFlowResponse) {
        response.message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        response.actionItemData?.let { sharedViewModel.handleClickAction(it) }
    }

    /** A reclaim flow ended: the loader is hidden and the response handled like a reclaim step. */
    fun handleReclaimFlowResponse(response: ReclaimFlowResponse) {
        toggleLoader(false)
        handleReclaimResponse(response)
    }

    override fun onDestroyView() {
        EventBus.unsubscribe(ChatSdkBridge.INSTANCE, refreshObserver)
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    companion object {
        /** The screen was opened from the payment options page; an OK result refreshes that page. */
        const val REQUEST_CODE = 3001
        const val REQUEST_CODE_MANAGE_UPI = 3002
        const val REQUEST_CODE_ADD_BANK_ACCOUNT = 3003
        const val REQUEST_CODE_UPI_INTENT = 3004

        private const val ACTION_OPEN_QR_SHEET = "open_qr_generic_bottom_sheet"
        private const val GENERIC_BOTTOM_SHEET_TAG = "GenericBottomSheet"
        private const val GENERIC_BOTTOM_SHEET_CLASS = "payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet"

        @JvmStatic
        fun updateHeader(
            fragment: ManageParentFragment,
            header: ManageHeaderData?,
            listener: BaseUpiFlowActivity.HeaderListener?,
            flags: Int
        ) {
            fragment.updateHeader(header, listener)
        }

        /** Shows [page] in [fragment]'s page container under [key]; the loader and error state go away. */
        @JvmStatic
        fun showPage(fragment: ManageParentFragment, page: Fragment, key: String) {
            if (!fragment.isAdded) return
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, page, key)
                .commitAllowingStateLoss()
            fragment.loadingView?.visibility = View.GONE
            fragment.noContentView?.visibility = View.GONE
        }

        /** A pull to refresh reloads every page of the screen. */
        @JvmStatic
        fun onRefreshPulled(fragment: ManageParentFragment) {
            fragment.sharedViewModel.refreshAll()
        }
    }
}
