package com.zomato.library.editiontsp.dashboard.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.dashboard.DashboardItemsMapper
import com.zomato.library.editiontsp.dashboard.EditionDashboardCallback
import com.zomato.library.editiontsp.dashboard.EditionDashboardViewModel
import com.zomato.library.editiontsp.dashboard.FooterDashboardCallback
import com.zomato.library.editiontsp.dashboard.SecondaryDashboardCallback
import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.views.EditionDialogView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The edition card's dashboard: the page loads once the root check passed (pull to refresh runs
 * it again); its rows are followed by the transactions of the month picked on the month switch,
 * which replace the rows from [EditionDashboardViewModel.scrollPosition] on. Taps end in
 * [handleActionItem].
 */
class EditionDashboardFragment : BaseFragment() {

    companion object {
        /** Bottom padding of the page, and what the touch points strip adds to it when shown. */
        val BOTTOM_PADDING: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        val TOUCH_POINTS_PADDING: Int = ResourceHelper.getDimensionPixelSize(R.dimen.size_54)

        /** The dashboard page endpoint (guessed from the other edition page endpoints). */
        val DASHBOARD_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/dashboard/page"

        fun newInstance(activateCard: Boolean): EditionDashboardFragment = EditionDashboardFragment().apply {
            arguments = Bundle().apply { putBoolean("activate_card", activateCard) }
        }

        /** Runs [action] through the app's edition action handler while the page is attached. */
        fun handleActionItem(fragment: EditionDashboardFragment, action: ActionItemData?, extras: Any?) {
            action ?: return
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            FeedActionHelper.phoneVerificationListener?.handleClickAction(activity, action, true)
        }

        /**
         * The month switch at [position] changed: the transaction rows (from the row after the
         * switch) are loaded again for the month the page last named. The switches stay disabled
         * until they arrive.
         */
        fun onSwitchSelected(fragment: EditionDashboardFragment, data: EditionSwitchData?, position: Int) {
            if (!fragment.isAdded) return
            val viewModel = fragment.viewModel
            if (viewModel.isFetching) return
            viewModel.scrollPosition = position + 1
            fragment.fetchSection("transactions", viewModel.dashboardState.dateID)
        }
    }

    /** Gives the bottom inset of the host (its bottom bar), added under the page. */
    interface BottomInsetProvider {
        fun getBottomInset(): Int
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        override fun getAdapter(): UniversalAdapter = adapter
    }

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    val viewModel: EditionDashboardViewModel by lazy {
        ViewModelProvider(this)[EditionDashboardViewModel::class.java]
    }

    private val service: EditionApiService by lazy { RetrofitHelper.createService(EditionApiService::class.java) }

    var interactionListener: EditionInteractionListener? = null
    var bottomInsetProvider: BottomInsetProvider? = null
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var monthContainer: View? = null
    var dialogView: EditionDialogView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactionListener = context as? EditionInteractionListener
        bottomInsetProvider = context as? BottomInsetProvider
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
        bottomInsetProvider = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_dashboard, container, false)
        swipeRefreshLayout = view.findViewById(R.id.srl_edition_dashboard)
        recyclerView = view.findViewById(R.id.rv_edition_dashboard)
        monthContainer = view.findViewById(R.id.fl_edition_month_container)
        dialogView = view.findViewById(R.id.dialog_edition_dashboard)
        overlay = view.findViewById(R.id.overlay_edition_dashboard)
        dialogView?.setInteraction(EditionDashboardClickHandler(this))
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditionDashboardFragment.adapter
            setPadding(0, 0, 0, (bottomInsetProvider?.getBottomInset() ?: 0) + BOTTOM_PADDING)
        }
        swipeRefreshLayout?.setOnRefreshListener {
            swipeRefreshLayout?.isRefreshing = false
            viewModel.isRefreshing = true
            viewModel.refreshDashboard()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items = arrayListOf()
        viewModel.rootDetectionLiveData.observe(viewLifecycleOwner) { resource ->
            // The page loads only once the device passed the root check.
            if (resource.status == Resource.Status.SUCCESS && resource.data != true) {
                adapter.setItems(emptyList(), false)
                viewModel.items = arrayListOf()
                fetchSection(null, null)
                fetchSection("footer", null)
            } else if (resource.status == Resource.Status.SUCCESS) {
                // A rooted device gets the error page and no card data.
                EditionTSPUtils.showOverlayFullSize(
                    overlay,
                    EditionTSPUtils.createErrorOverlayData(null, ResourceHelper.getString(R.string.error_generic), null)
                )
            }
        }
        viewModel.helper.values.map { DashboardItemsMapper(viewModel, 0).apply(it) }
            .observe(viewLifecycleOwner, EditionDashboardListObserver(1, this))
        viewModel.helper.valuesSecondary.map { DashboardItemsMapper(viewModel, 1).apply(it) }
            .observe(viewLifecycleOwner, EditionDashboardListObserver(2, this))
        viewModel.helper.valuesSecondary.map { it.status == Resource.Status.LOADING }
            .observe(viewLifecycleOwner, EditionDashboardListObserver(0, this))
        viewModel.helper.values.map { it.status == Resource.Status.LOADING }
            .observe(viewLifecycleOwner, EditionDashboardAlertObserver(1, this))
        viewModel.helper.values.map { it.data?.pageTitle }
            .observe(viewLifecycleOwner, EditionDashboardLiveDataObserver(0, this))
        viewModel.helper.values.observe(viewLifecycleOwner) { resource ->
            EditionTSPUtils.showOverlayFullSize(
                overlay,
                when (resource.status) {
                    Resource.Status.LOADING -> if (adapter.itemCount == 0) EditionTSPUtils.createLoadingOverlayData(true) else null
                    Resource.Status.ERROR -> EditionTSPUtils.createErrorOverlayData(null, resource.message.orEmpty()) {
                        viewModel.refreshDashboard()
                    }
                    else -> null
                }
            )
        }
        viewModel.helper.valuesSecondary.observe(viewLifecycleOwner) { resource ->
            viewModel.isFetching = resource.status == Resource.Status.LOADING
            if (resource.status == Resource.Status.ERROR) {
                resource.message?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
            }
        }
        viewModel.refreshDashboard()
    }

    /** A bill paid on the pay bill screen (request code 100) changes the card's state: the page loads again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshDashboard()
        }
    }

    /** Appends [list]'s rows to the page and keeps them in the view model. */
    fun addItemsToList(list: List<*>) {
        adapter.addAll(list)
    }

    /** Enables the month switch rows only when both [isEnabled] and [isClickable]. */
    fun updateSwitchStates(isEnabled: Boolean, isClickable: Boolean) {
        val disabled = !(isEnabled && isClickable)
        adapter.items.forEachIndexed { index, item ->
            if (item is EditionSwitchData && item.isDisabled != disabled) {
                adapter.items[index] = item.copy(isDisabled = disabled)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Loads a section of the dashboard: the page (null [section]), its "footer", or the
     * "transactions" of month [dateId]. The answer lands in the view model's repository.
     */
    fun fetchSection(section: String?, dateId: String?) {
        val body = JSONObject().apply {
            section?.let { put("section", it) }
            dateId?.let { put("date_id", it) }
            put("activate_card", arguments?.getBoolean("activate_card") ?: false)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val repository = viewModel.helper
        when (section) {
            null -> {
                repository.primaryLiveData.value = Resource.loading()
                service.getDashboardPage(DASHBOARD_PAGE_URL, body).enqueue(EditionDashboardCallback(repository))
            }
            "footer" -> service.getDashboardPage(DASHBOARD_PAGE_URL, body).enqueue(FooterDashboardCallback(repository))
            else -> {
                repository.secondaryLiveData.value = Resource.loading()
                service.getDashboardPage(DASHBOARD_PAGE_URL, body).enqueue(SecondaryDashboardCallback(repository))
            }
        }
    }
}
