package com.application.zomato.user.genericlisting.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.genericlisting.utils.PullToRefreshHelper
import com.application.zomato.user.genericlisting.repo.GenericListingRepository
import com.application.zomato.user.genericlisting.repo.GenericListingService
import com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModel
import com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModelImpl
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR

/**
 * A server-driven list page: the rows of [url] (see GenericListingActivity.createIntent for the
 * arguments), a header with title and subtitle, a bottom action button, an overlay for loading and
 * errors, and a container above the list for a pull-to-refresh row. The page's live data are
 * followed by the observers of this package (ListingObserver, ListUpdateObserver, OverlayObserver,
 * PollingObserver, GenericListingObserver, ActionButtonObserver).
 */
class GenericListingFragment : BaseFragment() {

    /** Runs an action of a row, the alert or the bottom button. */
    interface ActionHandler {
        fun handleClickAction(actionItemData: ActionItemData?)
        fun handleAction(actionItemData: ActionItemData?)
    }

    /**
     * The page's view model (GenericListingViewModelImpl over a GenericListingRepository for the
     * url, params and body of the arguments); set when the view is created.
     */
    var viewModel: GenericListingViewModel? = null
    var adapter: UniversalAdapter? = null

    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    /** Holds the row shown above the list while a pull-to-refresh is offered. */
    var contentContainer: FrameLayout? = null
    /** Shown only while the list is at its start (see RecyclerScrollListener). */
    var overlayView: View? = null
    var actionButton: ZButton? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null

    /** The running sum of the list's vertical scroll. */
    var scrollOffset: Int = 0

    /** The pull-to-refresh row shown in [contentContainer], and the room kept for it. */
    var pullToRefreshHelper: PullToRefreshHelper? = PullToRefreshHelper()

    /** The same helper, as the list's scroll is adjusted through it. */
    val scrollHelper: PullToRefreshHelper?
        get() = pullToRefreshHelper

    /**
     * Actions go to the view model first; what it does not handle goes to the app's action
     * handler.
     */
    var actionHandler: ActionHandler? = object : ActionHandler {
        override fun handleClickAction(actionItemData: ActionItemData?) = handleAction(actionItemData)

        override fun handleAction(actionItemData: ActionItemData?) {
            if (viewModel?.handleAction(actionItemData) != true) {
                UiKitProviderHolder.provider?.handleClickAction(activity, actionItemData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(object : ActionSnippetVR.Interaction {
            override fun onActionSnippetClicked(data: ActionSnippetType1Data?) { actionHandler?.handleClickAction(data?.clickAction) }
        }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val title = ZTextView(context).apply { setPadding(spacing, spacing, spacing, 0) }
        val subtitle = ZTextView(context).apply { setPadding(spacing, 0, spacing, 0) }
        content.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(subtitle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val listFrame = FrameLayout(context)
        val list = RecyclerView(context)
        listFrame.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val refreshContainer = FrameLayout(context)
        listFrame.addView(refreshContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        content.addView(listFrame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val button = ZButton(context).apply { visibility = View.GONE }
        content.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(spacing, spacing, spacing, spacing)
        })
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        titleView = title
        subtitleView = subtitle
        recyclerView = list
        contentContainer = refreshContainer
        overlayView = refreshContainer
        actionButton = button
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
        }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val repository = GenericListingRepository(
            RetrofitHelper.createService(GenericListingService::class.java),
            arguments?.getString("GENERIC_URL"),
            arguments?.getSerializable("GENERIC_POST_BACK_PARAMS") as? HashMap<String, String>,
            arguments?.getString("GENERIC_POST_BODY")
        )
        val vm = ViewModelProvider(this, GenericListingViewModelImpl.GenericListingViewModelFactory(repository))
            .get(GenericListingViewModelImpl::class.java)
        viewModel = vm
        // The response stream fills the header, overlay, button and rows below as it is observed.
        vm.formLiveData.observe(viewLifecycleOwner) {}
        vm.getRvLiveData().observe(viewLifecycleOwner, ListUpdateObserver(this, 0))
        vm.getOverlayLiveData().observe(viewLifecycleOwner, OverlayObserver(this, 0))
        vm.headerLiveData.observe(viewLifecycleOwner, PollingObserver(this, 1))
        vm.buttonLiveData.observe(viewLifecycleOwner, ActionButtonObserver(this, 1))
        vm.blockerItemsLiveData.observe(viewLifecycleOwner, ListingObserver(this, 0))
        vm.pollingLiveData.observe(viewLifecycleOwner, PollingObserver(this, 0))
        vm.openListingLiveData.observe(viewLifecycleOwner, GenericListingObserver(this, 1))
        vm.pageActionLiveData.observe(viewLifecycleOwner, ListUpdateObserver(this, 1))
        // A dismiss_page action closes the host page; an alert action asks first, its buttons run their actions; a toast action shows its text.
        vm.dismissEventLiveData.observe(viewLifecycleOwner) { (activity as? ListingCallback)?.onListingUpdated() }
        vm.getNativeAlertDialogEventLiveData().observe(viewLifecycleOwner) { event ->
            val alert = event.getContentIfNotHandled() ?: return@observe
            ZCustomDialog.AtomicConfirmationDialog(context).apply {
                title = alert.title
                message = alert.message
                positiveText = alert.postivedialogActionItem?.text
                negativeText = alert.negativedialogActionItem?.text
                listener = NativeAlertDialogListener(this@GenericListingFragment, alert)
            }.show()
        }
        vm.toastLiveData.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
        @Suppress("DEPRECATION")
        setData(arguments?.getSerializable("HEADER_DATA") as? HeaderData)
        viewModel?.fetchData()
    }

    override fun onDestroyView() {
        recyclerView = null
        overlay = null
        contentContainer = null
        overlayView = null
        actionButton = null
        titleView = null
        subtitleView = null
        super.onDestroyView()
    }

    /** Shows the page header; a null header hides both lines. */
    fun setData(headerData: HeaderData?) {
        ViewUtils2.setTextDataOrVisibility(titleView, ZTextData.Companion.create(23, headerData?.title), View.GONE)
        ViewUtils2.setTextDataOrVisibility(subtitleView, ZTextData.Companion.create(13, headerData?.subtitle), View.GONE)
    }
}
