/*
 * Hosts a payments options screen. It inflates a layout, binds its views, obtains a
 * PaymentsOptionsViewModel and renders that ViewModel's LiveData outputs in a grid RecyclerView
 * through a UniversalAdapter. Snippet clicks and toggles flow from the renderers into an
 * interaction provider that forwards them to the ViewModel, and activity results are forwarded the
 * same way. A scroll listener keeps a running offset and recolors the toolbar and status bar
 * through applyColorData, which caches the last applied color in statusBarColor. All wiring
 * happens in onViewCreated, which ends by asking the ViewModel to fetch page data.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.crystal.tips.InterceptTouchListener
import com.library.zomato.ordering.feed.model.action.StatusBarHelper
import com.library.zomato.ordering.utils.SnippetRendererUtils
import com.zomato.commons.helpers.ListUtils as TrackingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleSnippetVR
import kotlin.math.max
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.PaymentCommonConfig
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl
import payments.zomato.paymentkit.common.PaymentsSpacingConfiguration
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetCallback
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType6VR
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModel
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl

class PaymentOptionsFragment : Fragment() {

    companion object
    /**
     * The parent fragment or host context implements this to show a Popup; onAttach picks it up
     * and onDetach drops it.
     */
    interface PopupListener {
        fun showPopup(popup: Popup?)
    }

    /**
     * These view references stay null until onViewCreated binds them from the layout, so every use
     * goes through a safe call.
     */
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var noContentView: PaymentsNoContentView? = null
    var pageTitle: ZTextView? = null
    var separator: ZSeparator? = null
    /**
     * Running vertical scroll position built by summing the dy deltas in scrollListener, clamped
     * so it never goes below zero.
     */
    var scrollOffset = 0
    var refreshProgressContainer: View? = null

    /**
     * Last color pushed to the toolbar and status bar. It starts at indigo 050 and lets
     * applyColorData skip calls that would apply the same color again.
     */
    var statusBarColor: Int = ResourceHelper.getColor(R.color.sushi_indigo_050)

    // Toolbar and status bar turn white once the list is scrolled past a few pixels
    var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Summing and clamping works like this: dy 3 then dy 4 gives 7, which passes the
            // threshold and turns the bars white. A later dy of -10 gives max(0, -3) = 0 and
            // restores indigo.
            scrollOffset = max(0, scrollOffset+dy)
            // The test is strictly greater than 5, so an offset of exactly 5 still counts as being
            // at the top.
            if (scrollOffset > 5) {
                applyColorData(
                    ColorData("white")
                )
                separator?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.GONE
                applyColorData(
                    ColorData("indigo", "050")
                )
            }
        }
    }

    var viewModel: PaymentsOptionsViewModel? = null
    var initModel: PaymentOptionsInitModel? = null
    var adapter: UniversalAdapter? = null
    var listener: PopupListener? = null
    var toolbar: Toolbar? = null
    var backButton: ZTextView? = null

    /**
     * Resolves bgColor against the context, falling back to indigo 050 when there is no context.
     * It does nothing when the resolved int equals statusBarColor, so the scroll listener can call
     * it on every scroll event cheaply.
     */
    fun applyColorData(bgColor: ColorData) {
        val newStatusBarColor = context?.let { ViewUtils2.getColorFromData(it, bgColor) } ?: ResourceHelper.getColor(R.color.sushi_indigo_050)
        if (newStatusBarColor != statusBarColor) {
            toolbar?.setBackgroundColor(newStatusBarColor)
            // The toolbar is recolored whenever the color changes. The window is only touched
            // while the fragment is added and its activity exists and is neither finishing nor
            // destroyed.
            if (isAdded && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
                // A failure to set the window color is logged through the tracker when one exists
                // and is dropped otherwise. The status bar helper below still runs in either case.
                try {
                    activity?.window?.statusBarColor = newStatusBarColor
                } catch (e: Exception) {
                    ApiClient.tracker?.let {
                        TrackingUtils.logException(it, e, null)
                    }
                }
                activity?.let { StatusBarHelper.updateStatusBar(it) }
            }
            statusBarColor = newStatusBarColor
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed on unfiltered, so matching the requestCode is left to the
        // ViewModel.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-null parent fragment takes precedence. If that fragment does not implement
        // PopupListener, the listener stays null and the context is never checked.
        listener = (parentFragment ?: context) as? PopupListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payments_options_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        recyclerView?.removeOnScrollListener(scrollListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to its former host after detaching.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        backButton = view.findViewById(R.id.back_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        separator = view.findViewById(R.id.separator)
        noContentView = view.findViewById(R.id.ncv)
        pageTitle = view.findViewById(R.id.page_title)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)
        // Read from the arguments under the init_model key. A missing or non-matching value leaves
        // initModel null, and the header map step below is then skipped.
        initModel = arguments?.getSerializable("init_model") as? PaymentOptionsInitModel
        context?.let { initModel?.setHeaderMap(PaymentCommonConfig.buildHeaderMap(it)) }
        // A ViewModelProvider scoped to this fragment returns the existing instance when the view
        // is recreated, so the factory is used only the first time. initModel and its header map
        // are already set by this point.
        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(PaymentsOptionsViewModelImpl::class.java)
        toolbar?.setVisibility(View.VISIBLE)
        (activity as? PaymentsOptionsActivityV5)?.also {
            it.toolbarView?.setVisibility(View.GONE)
            it.setSupportActionBar(toolbar)
            (it.supportActionBar)?.setDisplayShowTitleEnabled(false)
        }
        noContentView?.setRetryListener(PaymentSnippetCallback(this, 1))
        refreshProgressContainer?.setOnTouchListener(InterceptTouchListener(3))
        // Removing before adding keeps a single registration if this runs again on the same
        // RecyclerView.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        activity?.let { activity ->
            val paymentsSnippetInteractionProvider = object : PaymentsSnippetInteractionProviderImpl(activity) {

                override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
                    viewModel?.handleClickAction(buttonData?.clickAction)
                }

                override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType1RightIconClicked(itemData: ActionItemData?) {
                    viewModel?.handleClickAction(itemData)
                }

                override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) {
                    viewModel?.handleSnippetToggled(data)
                }

                override fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {
                    viewModel?.onPaymentSnippetType2ExpandedBottomButtonClicked(data)
                }

                override fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) {
                    viewModel?.handleSnippetToggled(data)
                }

                override fun onPaymentSnippetType3ExpandedLeftButtonClicked(button: ButtonData?) {
                    viewModel?.handleClickAction(button?.clickAction)
                }

                override fun onPaymentSnippetType3ExpandedRightButtonClicked(button: ButtonData?) {
                    viewModel?.handleClickAction(button?.clickAction)
                }

                override fun onPaymentSnippetType4ContainerClicked(data: PaymentSnippetType4Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType4ContainerToggled(data: PaymentSnippetType4Data?) {
                    viewModel?.handleSnippetToggled(data)
                }

                override fun onPaymentSnippetType4ItemClicked(data: PaymentSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onV2ImageTextSnippetType79Clicked(item: V2ImageTextSnippetType79Data?) {
                    viewModel?.handleClickAction(item?.clickAction)
                }
            }
            // The specific payment renderers come first, then the shared renderers from
            // SnippetRendererUtils. All of them are wired to the same interaction provider.
            val items = mutableListOf<Any>().apply {
                add(PaymentSnippetType1VR(paymentsSnippetInteractionProvider))
                add(PaymentSnippetType2VR(paymentsSnippetInteractionProvider))
                add(PaymentSnippetType5VR(paymentsSnippetInteractionProvider))
                add(PaymentSnippetType6VR(paymentsSnippetInteractionProvider))
                add(SimpleSnippetVR())
                addAll(SnippetRendererUtils.getCommonRenderers(paymentsSnippetInteractionProvider, null, ArrayList(), null, null, false, false, null))
            }
            // The adapter is created only when an activity was available in the block above.
            adapter = UniversalAdapter(items)
        }
        recyclerView?.setLayoutManager(SpanLayoutConfigGridLayoutManager(context))
        recyclerView?.setAdapter(adapter)
        // The adapter!! here requires the activity block above to have created the adapter;
        // spacing uses the page side dimension.
        recyclerView?.addItemDecoration(
            ItemDecorationProvider(
                PaymentsSpacingConfiguration(
                    spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    universalAdapter = adapter!!
                )
            )
        )
        recyclerView?.addItemDecoration(
            ScrollHelper(
                callback = ScrollCallback(this)
            )
        )
        recyclerView?.addItemDecoration(SnippetItemDecoration(ItemScrollCallback(this)))

        // Each observer is tied to viewLifecycleOwner. It stops receiving updates when this view
        // is destroyed, and a recreated view registers fresh observers instead of stacking onto
        // old ones.
        viewModel?.getHeaderLD()?.observe(viewLifecycleOwner, PaymentOptionsHeaderObserver(this, 0))
        viewModel?.getRvItemsLD()?.observe(viewLifecycleOwner, PaymentOptionsWalletListObserver(this, 1))
        viewModel?.getStartActivityForResult()?.observe(viewLifecycleOwner, PaymentOptionsLinkObserver(this, 1))
        viewModel?.getNavigationLD()?.observe(viewLifecycleOwner, PaymentOptionsCardObserver(this, 1))
        viewModel?.getAddNewCardLD()?.observe(viewLifecycleOwner, PaymentOptionsHeaderObserver(this, 2))
        viewModel?.getLoaderVisibilityLD()?.observe(viewLifecycleOwner, PaymentOptionsVisibilityObserver(this, 2))
        viewModel?.getErrorVisibilityLD()?.observe(viewLifecycleOwner, PaymentOptionsWalletObserver(this, 2))
        viewModel?.getPageDataLD()?.observe(viewLifecycleOwner, PaymentOptionsWalletListObserver(this, 2))
        viewModel?.getShowToastLD()?.observe(viewLifecycleOwner, PaymentOptionsLinkObserver(this, 2))
        viewModel?.getCardStatusLD()?.observe(viewLifecycleOwner, PaymentOptionsCardObserver(this, 2))
        viewModel?.getWalletStatusLD()?.observe(viewLifecycleOwner, PaymentOptionsVisibilityObserver(this, 0))
        viewModel?.getCtaLD()?.observe(viewLifecycleOwner, PaymentOptionsWalletObserver(this, 0))
        viewModel?.getSnackbarLD()?.observe(viewLifecycleOwner, PaymentOptionsWalletListObserver(this, 0))
        viewModel?.getDialogLD()?.observe(viewLifecycleOwner, PaymentOptionsLinkObserver(this, 0))
        viewModel?.getBankStatusLD()?.observe(viewLifecycleOwner, PaymentOptionsCardObserver(this, 0))
        viewModel?.getBottomSheetLD()?.observe(viewLifecycleOwner, PaymentOptionsHeaderObserver(this, 1))
        viewModel?.getWalletsLD()?.observe(viewLifecycleOwner, PaymentOptionsVisibilityObserver(this, 1))
        viewModel?.getResolveClickAction()?.observe(viewLifecycleOwner, PaymentOptionsWalletObserver(this, 1))

        // These calls run last, after every observer is attached, so the states the fetch emits
        // reach the UI.
        viewModel?.setPaymentsUpdated(false)
        viewModel?.fetchPageData(true)
    }
}
